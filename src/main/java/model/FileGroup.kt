package model

// A store product as the billing layer hands it on: its offers, each with tags and price phases.
class FileGroup(val productId: String, val offers: List<Offer>?) {
    class Offer(val tags: List<String>, val pricing: Pricing)
    class Pricing(val phases: List<Phase>)
    class Phase(val formattedPrice: String)
}
