/*
 * Zero-argument callback whose mode picks one deferred action on a stored target, each gated or
 * shaped by a stored Boolean flag. Modes 0, 2 and 4 run a side effect only when the flag is true.
 * Modes 1 and 3 return the flag OR-ed with a state check on the target. Mode 5 builds a
 * connection-timeout report for a pair of pools.
 */
package ui.internal;

import android.database.SQLException;

import app.chat.ui.ChatSession;
import app.events.Utils;
import app.focus.FieldHandler;

import gh.ValidationState;

import hg0.PendingResult;
import hg0.ResultSink;

import j1.ProgressHolder;

import kotlin.jvm.functions.Function0;

import t6.ConnectionPools;

import kotlin.Unit;

public final class DeferredAction implements Function0 {
	public final int mode;
	public final boolean flag;
	public final Object target;

	/**
	 * The two constructors differ only in parameter order and set the same three fields.
	 */
	public DeferredAction(Object obj, boolean z, int i) {
		this.mode = i;
		this.target = obj;
		this.flag = z;
	}

	@Override // ld0.Function0
	public final Object invoke() {
		boolean z;
		boolean z2 = this.flag;
		Object obj = this.target;
		Unit unit = Unit.INSTANCE;
		switch (this.mode) {
			case 0:
				if (z2) {
					((Function0) obj).invoke();
				}
				return unit;
			case 1:
				// True when the flag is set or the holder's progress fraction is above one half; a
				// fraction of exactly 0.5 with the flag clear gives false.
				if (z2 || ((ProgressHolder) obj).progress.fraction() > 0.5f) {
					z = true;
				} else {
					z = false;
				}
				return Boolean.valueOf(z);
			case 2:
				if (z2) {
					FieldHandler fieldHandler = FieldHandler.EMPTY;
					((FieldHandler) obj).reset();
				}
				return unit;
			case 3:
				// True when the flag is set or the validation state is marked dirty.
				if (z2 || ((ValidationState) obj).dirty) {
					z = true;
				} else {
					z = false;
				}
				return Boolean.valueOf(z);
			case 4:
				if (z2) {
					// Completes the session's pending result with Unit only when one exists; a
					// null result is skipped.
					PendingResult pendingResult = ((ChatSession) obj).pendingResult();
					if (pendingResult != null) {
						((ResultSink) pendingResult).complete(unit);
					}
				}
				return unit;
			case 5:
				ConnectionPools connectionPools = (ConnectionPools) obj;
				// A true flag reports a reader timeout and a false one a writer timeout; both pool
				// states are appended either way, writer pool first.
				String str = "writer";
				if (z2) {
					str = "reader";
				}
				StringBuilder sb = new StringBuilder();
				sb.append("Timed out attempting to acquire a " + str + " connection.");
				sb.append("\n\nWriter pool:\n");
				connectionPools.writerPool.describeCurrentState(sb);
				sb.append("Reader pool:");
				sb.append('\n');
				connectionPools.readerPool.describeCurrentState(sb);
				String sb2 = sb.toString();
				try {
					Utils.throwSqlError(5, sb2);
					throw null;
				} catch (SQLException e) {
					// timeoutPolicy decides the outcome: 1 rethrows the SQLException, 2 prints its
					// stack trace, and any other value drops it, with Unit returned in those last
					// two cases.
					int i = connectionPools.timeoutPolicy;
					if (i != 1) {
						if (i == 2) {
							e.printStackTrace();
						}
					} else {
						throw e;
					}
					return unit;
				}
			default:
				return com.braze.storage.b_2.b(obj, z2);
		}
	}

	public DeferredAction(boolean z, Object obj, int i) {
		this.mode = i;
		this.flag = z;
		this.target = obj;
	}
}
