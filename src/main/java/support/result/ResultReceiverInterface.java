/*
 * Binder interface whose descriptor is formed by turning each '$' in its constant into '.'.
 */
package support.result;

import android.os.IInterface;

public interface ResultReceiverInterface extends IInterface {
	public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
