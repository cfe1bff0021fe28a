/*
 * Holds three Compose content lambdas that take a scope, a User, a composer and changed flags,
 * chosen by $id and exposed as three companion instances. Each case first fills in the change bits
 * for scope and user. It then either takes the V() path or reads f_2.f, calls b0 with its own key,
 * calls one b4_2 function and ends with p(false). The cases differ only in that key and in the
 * b4_2 call and its arguments.
 */
package chat.user.ui

import p1.*
import com.google.android.gms.internal.measurement.b4_2
import io.getstream.chat.android.models.User
import j0.f2_2
import p1.q_2
import t80.f_2
import t80.n_2

public class UserComposables(@JvmField public val `$id`: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
  public override operator fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
  ): Any? = when (`$id`) {
    0 -> {
        Unit.also {
            val scope = p1 as f2_2
            val user = p2 as User
            val `$composer` = p3 as q_2
            // Reading p4 through Number accepts any boxed integer type.
            var `$dirty` = (p4 as Number).toInt()
            // The scope's bits are 4 or 2 and the user's are 32 or 16, set from what f returns,
            // but only where the caller left them at zero.
            if ((`$dirty` and 6) == 0) `$dirty` = `$dirty` or (if (`$composer`.f(scope)) 4 else 2)
            if ((`$dirty` and 48) == 0) `$dirty` = `$dirty` or (if (`$composer`.f(user)) 32 else 16)
            // 0x93 keeps bit 0, bit 7 and the low bits of both pairs. The V() path needs 0x92, as
            // with dirty 0x92, while 0x12 never takes it because bit 7 is clear.
            if ((`$dirty` and 0x93) == 0x92 && `$composer`.E()) {
             `$composer`.V()
            }  else {
              // The chat theme must be provided.
              `$composer`.j(f_2.f) as n_2
              `$composer`.b0(-2114432612)
              // Only the user's bits pass on, moved into the first argument's slot: with dirty
              // 0x20, 0x20 and 0x7E is 0x20, shifting right by 3 gives 0x4, and masking with 0xE
              // keeps 0x4.
              b4_2.b(user, `$composer`, (`$dirty` and 0x7E) shr 3 and 0xE)
              `$composer`.p(false)
            }
        }
    }
    1 -> {
        Unit.also {
            val scope = p1 as f2_2
            val user = p2 as User
            val `$composer` = p3 as q_2
            var `$dirty` = (p4 as Number).toInt()
            if ((`$dirty` and 6) == 0) `$dirty` = `$dirty` or (if (`$composer`.f(scope)) 4 else 2)
            if ((`$dirty` and 48) == 0) `$dirty` = `$dirty` or (if (`$composer`.f(user)) 32 else 16)
            if ((`$dirty` and 0x93) == 0x92 && `$composer`.E()) {
             `$composer`.V()
            }  else {
              // The chat theme must be provided.
              `$composer`.j(f_2.f) as n_2
              `$composer`.b0(609230763)
              // The bits pass unshifted because scope and user are again the first two arguments.
              b4_2.a(scope, user, `$composer`, `$dirty` and 0x7E)
              `$composer`.p(false)
            }
        }
    }
    else -> {
        Unit.also {
            val scope = p1 as f2_2
            val user = p2 as User
            val `$composer` = p3 as q_2
            var `$dirty` = (p4 as Number).toInt()
            if ((`$dirty` and 6) == 0) `$dirty` = `$dirty` or (if (`$composer`.f(scope)) 4 else 2)
            if ((`$dirty` and 48) == 0) `$dirty` = `$dirty` or (if (`$composer`.f(user)) 32 else 16)
            if ((`$dirty` and 0x93) == 0x92 && `$composer`.E()) {
             `$composer`.V()
            }  else {
              // The chat theme must be provided.
              `$composer`.j(f_2.f) as n_2
              `$composer`.b0(-1342373262)
              // Neither scope nor user is passed here, only 0 and the composer.
              b4_2.c(0, `$composer`)
              `$composer`.p(false)
            }
        }
    }
  }

  public companion object {
    @JvmField
    public final val avatarContent: UserComposables = UserComposables(0)

    @JvmField
    public final val titleContent: UserComposables = UserComposables(1)

    /**
     * Id 2 reaches the else branch, as would any id other than 0 and 1.
     */
    @JvmField
    public final val placeholderContent: UserComposables = UserComposables(2)
  }
}
