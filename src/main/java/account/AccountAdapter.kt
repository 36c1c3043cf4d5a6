package account

/** The banner adapter of the network that takes an account id, by the name its ad sources give. */
object AccountAdapter {
    const val adapterName = "account_banner"
}
