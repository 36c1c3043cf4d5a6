package reflection

import java.lang.reflect.Field

/** A field of an object, read as an array of the given type. */
class FieldAccessor(val target: Any, val field: Field, val arrayType: Class<*>)
