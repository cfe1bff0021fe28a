/*
 * Stand-in for the consent SDK's notice and preferences screens' internals (io.didomi, which no
 * registry serves) under the obfuscated names R8 gave them: the app's merged click listeners
 * (app.clicks2.ClickDispatcher kinds 11-24, ClickHandler kinds 2-6) hold the SDK's own view click
 * handlers, which take the screen's view holder or view model, the bound item and the clicked view.
 * The stand-in SDK shows no consent screens, so nothing binds these handlers and a click does nothing.
 */
package io.didomi.sdk

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import io.didomi.sdk.purpose.common.model.PurposeCategory

class ai_2 { companion object { @JvmStatic fun b(holder: wh_2.a_2, item: ii_2.d_2, view: View) {} } }
class bi_2 { companion object { @JvmStatic fun b(holder: wh_2.a_2, item: ii_2.e_2, view: View) {} } }
class gl_2 {
    companion object {
        @JvmStatic fun d(holder: zk_2.a_2, item: vk_2.e_2, view: View) {}
        @JvmStatic fun e(owner: gl_2, holder: zk_2.a_2, item: vk_2.e_2, view: View) {}
    }
}
class hf_2 { companion object { @JvmStatic fun b(callback: Function1<*, *>, item: rf_2.c_2, view: View) {} } }
class pg_2 { companion object { @JvmStatic fun e(holder: jg_2.a_2, item: ef_2.f_2, view: View) {} } }
class ph { companion object { @JvmStatic fun b(callback: Function1<*, *>, item: ui_2.a_2, view: View) {} } }
class qb_2 { companion object { @JvmStatic fun c(owner: lb_2, item: qb_2, view: View) {} } }
class qh_2 { companion object { @JvmStatic fun v(owner: qh_2, item: k6, view: View) {} } }
class rk_2 { companion object { @JvmStatic fun u(owner: rk_2, button: AppCompatButton, view: View) {} } }
class sb_2 { companion object { @JvmStatic fun d(owner: sb_2, item: mb, view: View) {} } }
class tf_2 { companion object { @JvmStatic fun o(owner: tf_2, item: rf_2.b_2, view: View) {} } }
class uk_2 { companion object { @JvmStatic fun d(owner: uk_2, holder: zk_2.a_2, view: View) {} } }
class xh_2 { companion object { @JvmStatic fun b(holder: ii_2.a_2, item: wh_2.a_2, view: View) {} } }
class yi_2 { companion object { @JvmStatic fun x(owner: yi_2, item: k6, view: View) {} } }
class va_2 { companion object { @JvmStatic fun b(model: dc_2, item: jb_2, owner: va_2, view: View) {} } }
class wa_2 { companion object { @JvmStatic fun c(button: AppCompatButton, owner: wa_2, item: gb_2.a_2, view: View) {} } }
class za_2 { companion object { @JvmStatic fun w(owner: za_2, category: PurposeCategory, button: Button, view: View) {} } }
class zk_2 {
    class a_2
    companion object { @JvmStatic fun b(model: al, item: vk_2.a_2, owner: zk_2, view: View) {} }
}
class ii_2 { class a_2; class d_2; class e_2 }
class jg_2 { class a_2 }
class ef_2 { class f_2 }
class rf_2 { class b_2; class c_2 }
class ui_2 { class a_2 }
class vk_2 { class a_2; class e_2 }
class wh_2 { class a_2 }
class gb_2 { class a_2 }
class k6
class lb_2
class mb
class al
class dc_2
class jb_2
