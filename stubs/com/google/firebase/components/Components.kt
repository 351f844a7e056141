// Stand-in for Firebase components (com.google.firebase:firebase-components): component, factory, runtime and Lazy.
package com.google.firebase.components

/**
 * ComponentRuntime returns prebuilt instances by class, and Lazy runs its initializer only once.
 */
interface ComponentContainer

fun interface ComponentFactory<T> { fun create(container: ComponentContainer): T }

class Component<T>(val f: ComponentFactory<T>)

class ComponentRuntime(private val components: Map<Class<*>, Any>) : ComponentContainer {
    @Suppress("UNCHECKED_CAST")
    fun <T> a(type: Class<T>) = components[type] as T?
}

class Lazy<T>(private var init: (() -> T)?) {
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun get(): T {
        init?.let { value = it(); init = null }
        return value as T
    }
}
