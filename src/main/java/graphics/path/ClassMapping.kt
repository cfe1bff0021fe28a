package graphics.path

/** A registered pair of classes that [PathBuilder.targetClassesFor] matches a source and a target class against. */
public class ClassMapping(public val fromClass: Class<*>, public val toClass: Class<*>)
