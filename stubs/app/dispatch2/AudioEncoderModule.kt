// Stand-in for Firebase Components' ComponentFactory and ComponentContainer (Firebase isn't on the class path).
package app.dispatch2

interface DependencyContainer

interface AudioEncoderModule {
    fun create(container: DependencyContainer): Any
}
