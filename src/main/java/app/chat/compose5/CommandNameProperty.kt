package app.chat.compose5

import io.getstream.chat.android.models.Command
import kotlin.jvm.internal.PropertyReference1Impl

/** The property reference `Command::name`, the key of a command in the suggestion list. */
class CommandNameProperty(klass: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as Command).name

    companion object {
        @JvmField
        val NAME: CommandNameProperty = CommandNameProperty(Command::class.java, "name", "getName()Ljava/lang/String;", 0)
    }
}
