/*
 * Binder proxy with two calls that write the same arguments in the same order (a wrapper
 * interface, a string, an int and a second wrapper), transact through BaseProxy and pass the
 * returned binder to k_2.w. Only the transaction code differs, 2 or 3, so that code alone selects
 * which remote operation handles the parcel.
 */
package app.interop

import android.os.IBinder
import android.os.RemoteException

import binder.BaseProxy

import kotlin.jvm.internal.k_2

import parcel.ParcelHelper

import wrapper.ObjectWrapper
import wrapper.RemoteObjectWrapper

class LoaderProxyV2(iBinder: IBinder?, str: String?, i: Int) : BaseProxy(iBinder, str, i) {
    @Throws(RemoteException::class)
    fun loadModuleV2(wrapper: ObjectWrapper?, str: String?, i: Int, extraWrapper: ObjectWrapper?): RemoteObjectWrapper =
        with(obtainParcel()) {
            ParcelHelper.writeStrongInterface(this, wrapper)
            writeString(str)
            writeInt(i)
            ParcelHelper.writeStrongInterface(this, extraWrapper)
            k_2.w(transactAndReadBinder(this, 2))
        }

    @Throws(RemoteException::class)
    fun loadModuleV2Cached(wrapper: ObjectWrapper?, str: String?, i: Int, extraWrapper: ObjectWrapper?): RemoteObjectWrapper =
        with(obtainParcel()) {
            ParcelHelper.writeStrongInterface(this, wrapper)
            writeString(str)
            writeInt(i)
            ParcelHelper.writeStrongInterface(this, extraWrapper)
            k_2.w(transactAndReadBinder(this, 3))
        }
}
