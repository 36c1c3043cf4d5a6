package lambdas

// Posted after the trash list scrolls to its highlighted item (kind 7); it captures nothing and has nothing left to do.
class ScrollLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
