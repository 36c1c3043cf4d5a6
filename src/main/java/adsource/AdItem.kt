package adsource

class AdItem
