/*
 * Caches one value per receiver for an extension-property delegate. The first read runs lazy on
 * that receiver, and writes replace the cached value.
 */
package lib

import java.util.WeakHashMap
import kotlin.reflect.KProperty

class LazyExtensionVariable<R, C>(weak: Boolean = false, val lazy: C.() -> R) {

    val map: MutableMap<C, Container<R>> = if (weak) WeakHashMap<C, Container<R>>() else mutableMapOf()

    inline operator fun getValue(obj: C, property: KProperty<*>): R = (map.getOrPut(obj) { Container(obj.lazy()) }).value

    inline operator fun setValue(obj: C, property: KProperty<*>, value: R): Container<R>? = map.put(obj, Container(value))

    /**
     * The wrapper keeps a null value cached, since getOrPut reruns lazy for a stored null.
     */
    class Container<R>(val value: R)

}
