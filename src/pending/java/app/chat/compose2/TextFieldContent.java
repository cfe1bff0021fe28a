/*
 * Renders a themed text field in two stages chosen by kind. Kind 0 provides a selection-color
 * value built from the accent color and, inside it, composes a new instance with kind 1 that
 * carries the same callback, text state, value state and label state. Kind 1 and above draw the
 * field itself, with remembered focus and change handlers and a TextFieldDecoration. A kind 0
 * instance therefore draws nothing by itself; the nested instance does the drawing.
 */
package app.chat.compose2;

import app.gesture.f1;
import app.gesture.g1;

import app.ui2.q6_2;
import app.ui2.r6_2;

import j0.j2_2;

import k2.t0_2;

import app.complaints.q0_2;

import p1.n1_2;
import p1.u0_2;

import theme.AppTheme;

import wc0.c0_2;

public final class TextFieldContent implements kotlin.jvm.functions.Function2 {

    public final u0_2 label;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final u0_2 value;
    public final h0.k_2 state;
    public final int kind;

    public TextFieldContent(final kotlin.jvm.functions.Function1 onValueChange, final h0.k_2 state, final u0_2 value, final u0_2 label, final int kind) {
        this.kind = kind;
        this.onValueChange = onValueChange;
        this.state = state;
        this.value = value;
        this.label = label;
    }
    
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
    final p1.q_2 composer = (p1.q_2)composerArg;
    final int changed = (int)changedArg;
    switch (this.kind) {
        case 0: {
            if (!composer.S(changed & 0x1, (changed & 0x3) != 0x2)) {
                composer.V();
            } else {
                final p1.a0_2 selectionColorsLocal = g1.a;
                final long handleColor = AppTheme.accentColor(composer);
                // The background color comes from passing 0.4f and the accent color to k2.r_2.b,
                // while the handle uses the accent color unchanged.
                final long backgroundColor = k2.r_2.b(0.4f, AppTheme.accentColor(composer));
                final n1_2 provided = selectionColorsLocal.a(new f1(handleColor, backgroundColor));
                // The nested instance receives every field, so the field drawn under kind 1 sees
                // the same state, callback, value and label as this one.
                p1.h_2.a(provided, x1.d_2.d(-852102684, composer, new TextFieldContent(this.onValueChange, this.state, this.value, this.label, 1)), composer, 56);
            }
            break;
        }

        default: {
            if (!composer.S(changed & 0x1, (changed & 0x3) != 0x2)) {
                composer.V();
            } else {
                final u0_2 value = this.value;
                final String value2 = (String)value.getValue();
                final d2.s_2 modifier = j2_2.d(j0.g_2.B(d2.p_2.b, 16, 8), 1.0f);
                // The two P reads happen in the same order on every pass, focus handler first, so
                // each remembered object is read back from its own slot; reordering them would
                // hand each one the other's stored object.
                Object focusHandler = composer.P();
                final u0_2 label = this.label;
                final p1.e_2 empty = p1.m.a;
                // The focus handler is created only when the slot holds the p1.m.a sentinel, so it
                // keeps the label state captured on the first pass even if a later instance
                // carries a different one.
                if (focusHandler == empty) {
                    focusHandler = new ai0.m(label, 1);
                    composer.m0(focusHandler);
                }
                final d2.s_2 focusModifier = i2.d_2.u(modifier, (kotlin.jvm.functions.Function1)focusHandler);
                final q0_2 textStyle = q0_2.a(((q6_2)composer.j(r6_2.b)).i, AppTheme.textColor(composer), 0L, null, null, 0L, 0L, null, null, 16777214);
                final long cursorColor = AppTheme.accentColor(composer);
                final t0_2 cursorBrush = new t0_2(cursorColor);
                final kotlin.jvm.functions.Function1 onValueChange = this.onValueChange;
                final boolean invalid = composer.f(onValueChange);
                Object valueChangeHandler = composer.P();
                // The change handler is rebuilt whenever f reports that onValueChange changed, so
                // a new callback takes effect without recreating the field.
                if (invalid || valueChangeHandler == empty) {
                    valueChangeHandler = new b0.b1_2(1, onValueChange);
                    composer.m0(valueChangeHandler);
                }
                final kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1)valueChangeHandler;
                final h0.k_2 state = this.state;
                s0.i_2.a(value2, onChange, focusModifier, false, false, textStyle, null, null, false, 1, 0, null, null, state, cursorBrush, x1.d_2.d(-1830959519, composer, new TextFieldDecoration(state, value, onValueChange, label)), composer, 805306368, 199680, 7640);
            }
            break;
        }
    }
    return c0_2.a;}}
