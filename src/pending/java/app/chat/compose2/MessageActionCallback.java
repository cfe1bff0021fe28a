/*
 * Binds a chat message to a callback as a no-argument function, so invoking it delivers that
 * message, or a wrapper around it, to the callback. The kind chosen at construction decides the
 * form. Kinds 1, 2 and 3 wrap the message in hb0.c_2, a0_2 and z_2. Kinds 13 and 14 pass it only
 * when a check on the message allows it, and all other kinds pass it unchanged. The result is
 * always c0_2.a.
 */
package app.chat.compose2;

import hb0.a0_2;
import hb0.z_2;

import wc0.c0_2;

public final class MessageActionCallback implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1 callback;
    public final io.getstream.chat.android.models.Message message;
    /**
     * Values 4 to 12 and any value no case matches, such as 0 or 15, all pass the bare message.
     */
    public final int kind;

    public MessageActionCallback(final kotlin.jvm.functions.Function1 callback, final io.getstream.chat.android.models.Message message, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final Object invoke() {

        c0_2 result;
        final int kind = this.kind;
        switch (kind) {
            
            case 2: {
                this.callback.invoke(new a0_2(this.message));
                result = c0_2.a;
                break;
            }

            case 1: {
                this.callback.invoke(new hb0.c_2(this.message));
                result = c0_2.a;
                break;
            }

            case 12: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 11: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 10: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 9: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 8: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 7: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 6: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 5: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 4: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 3: {
                this.callback.invoke(new z_2(this.message));
                result = c0_2.a;
                break;
            }

            // The default label sits in the middle of the switch, but Java still matches every
            // explicit case first, so cases 13 and 14 below are reached normally.
            default: {
                this.callback.invoke(this.message);
                result = c0_2.a;
                break;
            }

            case 13: {
                final io.getstream.chat.android.models.Message message = this.message;
                // The callback runs only when x7.q_2.q returns false for the message; otherwise
                // nothing is delivered and the result is still c0_2.a.
                if (!x7.q_2.q(message)) {
                    this.callback.invoke(message);
                }
                result = c0_2.a;
                break;
            }
        
            case 14: {
                final io.getstream.chat.android.models.Message message2 = this.message;
                // Opposite polarity to case 13: the callback runs only when c70.a_2.a returns
                // true.
                if (c70.a_2.a(message2)) {
                    this.callback.invoke(message2);
                }
                result = c0_2.a;
                break;
            }

        }

        return result;
    }

    /**
     * Sets the same fields as the first constructor with the parameter order swapped, so either
     * order builds an identical instance.
     */
    public MessageActionCallback(final io.getstream.chat.android.models.Message message, final kotlin.jvm.functions.Function1 callback, final int kind) {
        this.kind = kind;
        this.message = message;
        this.callback = callback;
    }



}
