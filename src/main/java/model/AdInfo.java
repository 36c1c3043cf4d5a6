package model;

public class AdInfo {
}
