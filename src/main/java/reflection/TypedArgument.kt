package reflection

/** A value with the class its parameter is declared as, for a reflective call (ChatUiUtils.invokeStaticMethod). */
class TypedArgument(@JvmField val type: Class<*>, @JvmField val value: Any?)
