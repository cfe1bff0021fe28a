/*
 * Binder proxy whose three calls share one pattern: obtain a parcel from BaseProxy, write a
 * wrapper interface, a string and an int, plus a second wrapper for loadModuleWithFallback, then
 * transact and hand the returned binder to k_2.w. They differ only in the transaction code (8, 2
 * or 4) and that extra argument, and the write order must match what the receiving side reads.
 */
package app.interop

import android.os.IBinder
import android.os.RemoteException

import binder.BaseProxy

import kotlin.jvm.internal.k_2

import parcel.ParcelHelper

import wrapper.ObjectWrapper
import wrapper.RemoteObjectWrapper

class LoaderProxyV1(iBinder: IBinder?, str: String?, i: Int) : BaseProxy(iBinder, str, i) {
    @Throws(RemoteException::class)
    fun loadModuleWithFallback(wrapper: ObjectWrapper?, str: String?, i: Int, extraWrapper: ObjectWrapper?): RemoteObjectWrapper =
        with(obtainParcel()) {
            ParcelHelper.writeStrongInterface(this, wrapper)
            writeString(str)
            writeInt(i)
            ParcelHelper.writeStrongInterface(this, extraWrapper)
            k_2.w(transactAndReadBinder(this, 8))
        }

    @Throws(RemoteException::class)
    fun loadModule(wrapper: ObjectWrapper?, str: String?, i: Int): RemoteObjectWrapper =
        with(obtainParcel()) {
            ParcelHelper.writeStrongInterface(this, wrapper)
            writeString(str)
            writeInt(i)
            k_2.w(transactAndReadBinder(this, 2))
        }

    @Throws(RemoteException::class)
    fun loadModuleWithCache(wrapper: ObjectWrapper?, str: String?, i: Int): RemoteObjectWrapper =
        with(obtainParcel()) {
            ParcelHelper.writeStrongInterface(this, wrapper)
            writeString(str)
            writeInt(i)
            k_2.w(transactAndReadBinder(this, 4))
        }
}
