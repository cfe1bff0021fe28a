/*
 * Rebuilds objects from an Android Parcel for twenty-four numbered types plus a fallback, and the
 * constructor's integer chooses the class. createFromParcel reads most branches as flat fields in
 * a fixed order that must mirror how that class was written. Branches 2 to 11 instead loop over
 * tagged fields up to an end position from ParcelReader.readHeader, so those fields may come in
 * any order and unknown ones are skipped. newArray uses the same integer to pick a matching
 * element type, and no state is kept between calls.
 */
package model.field

import account3.Address
import android.os.Parcel
import android.os.Parcelable
import app.parcel2.AfsuProfile
import app.parcel2.Business
import app.parcel2.BusinessType
import app.parcel2.ParcelableModel
import app.parcel2.ProfileTypePrivate
import app.parcel2.ProfileTypePro
import app.parcel2.ProfileTypeShop
import app.sendemail.SendEmailIntentExtras
import auth.provider.LoginTypeJfg as LoginTypeAccount
import auth.provider.LoginTypeFacebook
import auth.provider.LoginTypeGoogle
import auth.provider.LoginTypeUnknown
import badge.BadgeConfig
import java.util.Locale
import kotlinx.parcelize.parcelableCreator
import listing.model.Image
import listing.model.Property
import localization.LocalizedMap
import phoneverification.ParcelReader
import records.BlobSet
import records.ByteBlobs
import records.ContentBundle
import records.FlagHolder
import records.FlaggedBlob
import records.FullRecord
import records.LabeledValue
import records.ListHolder
import records.Measurements
import records.NamedBlobSet
import com.google.android.gms.fido.fido2.api.common.ErrorCode as ResultCode
import com.google.android.gms.fido.fido2.api.common.ErrorCode.UnsupportedErrorCodeException as UnknownCodeException
import vertical.Vertical

// One creator for several parcelable types, selected by [type].
@Suppress("UNCHECKED_CAST")
class FieldConfigCreator<T>(val type: Int):Parcelable.Creator<T>{
	/**
	 * Any type outside 0..23 falls to the Address branch. The result is cast to T unchecked, and
	 * because T is erased, a mismatch between type and the caller's T is not caught here but where
	 * the caller uses the value as its own class.
	 */
	override fun createFromParcel(source: Parcel): T = when (type) {
		// Reads the layout FieldConfigLegacy.writeToParcel writes: key, the counted values, the
		// counted initialValues, placeholder, two enum names and label, then two ints where any
		// nonzero value reads as true.
		0-> FieldConfigLegacy(
			key= source.readString()!!,
			values = mutableListOf<Property>().also {col->
				for (i2 in 0 until source.readInt()) {
					// The range end source.readInt() is evaluated once before iterating, so the
					// count is read first and then that many Property entries follow; a count of 0
					// gives an empty list.
					col.add(parcelableCreator<Property>().createFromParcel(source))
				}
			},
			initialValues = mutableListOf<Property>().also {col->
				for (i2 in 0 until source.readInt()) {
					col.add(parcelableCreator<Property>().createFromParcel(source))
				}
			},
			placeholder = source.readString()!!,
			type = FilterType.valueOf(source.readString()!!),
			extendedType = FilterMode.valueOf(source.readString()!!),
			label = source.readString()!!,
			isDeliveryFeature = source.readInt() != 0,
			isBoxFeature = source.readInt() != 0
		)
		// A key, then a pair count, then that many string pairs; LinkedHashMap keeps parcel order,
		// and a repeated key keeps only its last value.
		1->{
			val key=source.readString()!!
			val size=source.readInt()
			val map=LinkedHashMap<String,String>(size)
			for(i in 0 until size){
				// The indexed assignment evaluates the key argument before the value, so each pair
				// is read key first.
				map[source.readString()!!]=source.readString()!!
			}
			LocalizedMap(key,map)
		}
		// Tagged-record reading shared by branches 2 through 11: the header value marks the end
		// position, and each field starts with an int tag. The tag's low 16 bits, taken through
		// toChar, pick the field, while the full tag is passed on to the reader. Absent fields
		// keep their null or zero default, and a repeated tag keeps its last value.
		2->{
			val size=ParcelReader.readHeader(source)
			var firstText: String? =null
			var secondText: String? =null
			var rawBytes: ByteArray? =null
			var namedBlobSet: NamedBlobSet? =null
			var blobSet: BlobSet? =null
			var labeledValue: LabeledValue? =null
			var contentBundle: ContentBundle? =null
			var trailingText: String? =null
				// Unmatched tags go to skipUnknownField, so a record with extra fields still
				// yields its known ones; finishHeader is then called with the same end position.
				while(source.dataPosition()<size){
					val t= source.readInt()
					// For example, a tag of 0x00050004 converts to char 4 and selects
					// namedBlobSet, because toChar keeps only the low 16 bits.
					when(t.toChar()){
						1.toChar()->firstText= ParcelReader.readString(source,t)
						2.toChar()->secondText= ParcelReader.readString(source,t)
						3.toChar()->rawBytes= ParcelReader.readByteArray(source,t)
						4.toChar()->namedBlobSet= ParcelReader.readParcelable(source,t, NamedBlobSet.CREATOR)
						5.toChar()->blobSet= ParcelReader.readParcelable(source,t, BlobSet.CREATOR)
						6.toChar()->labeledValue= ParcelReader.readParcelable(source,t, LabeledValue.CREATOR)
						7.toChar()->contentBundle= ParcelReader.readParcelable(source,t, ContentBundle.CREATOR)
						8.toChar()->trailingText= ParcelReader.readString(source,t)
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			FullRecord(firstText,secondText,rawBytes,namedBlobSet,blobSet,labeledValue,contentBundle,trailingText)
		}
		// Holds one optional typed list of Measurements; if tag 1 never appears, ListHolder gets
		// null rather than an empty list.
		3->{
			val size=ParcelReader.readHeader(source)
				var entries: List<Measurements>? =null
				while(source.dataPosition()<size){
					val t= source.readInt()
					when(t.toChar()){
						1.toChar()->entries= ParcelReader.readTypedList(source,t, Measurements.CREATOR)
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			ListHolder(entries)
		}
		4->{
			val size=ParcelReader.readHeader(source)
				var number: Int =0
				var firstShort: Short =0
				var secondShort: Short =0
				while(source.dataPosition()<size){
					val t= source.readInt()
					when(t.toChar()){
						1.toChar()->number= ParcelReader.readInt(source,t)
						2.toChar()->{
							// Each short travels as a full int after a size check of 4; toShort
							// keeps the low 16 bits, so 70000 becomes 4464.
							ParcelReader.checkSize(source,t,4)
							firstShort=source.readInt().toShort()
						}
						3.toChar()->{
							ParcelReader.checkSize(source,t,4)
							secondShort=source.readInt().toShort()
						}
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			Measurements(number,firstShort,secondShort)
		}
		// Groups four nested records, each read through its class's CREATOR when its tag appears
		// and left null otherwise.
		5->{
			val size=ParcelReader.readHeader(source)
				var listHolder: ListHolder? =null
				var byteBlobs: ByteBlobs? =null
				var flagHolder: FlagHolder? =null
				var flaggedBlob: FlaggedBlob? =null
				while(source.dataPosition()<size){
					val t= source.readInt()
					when(t.toChar()){
						1.toChar()->listHolder= ParcelReader.readParcelable(source,t, ListHolder.CREATOR)
						2.toChar()->byteBlobs= ParcelReader.readParcelable(source,t, ByteBlobs.CREATOR)
						3.toChar()->flagHolder= ParcelReader.readParcelable(source,t, FlagHolder.CREATOR)
						4.toChar()->flaggedBlob= ParcelReader.readParcelable(source,t, FlaggedBlob.CREATOR)
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			ContentBundle(listHolder,byteBlobs,flagHolder,flaggedBlob)
		}
		// A single boolean field that stays false unless tag 1 is present.
		6->{
			val s=ParcelReader.readHeader(source)
			var flag: Boolean=false
			while(source.dataPosition()<s){
				val t= source.readInt()
				when(t.toChar()){
					1.toChar()->flag= ParcelReader.readBoolean(source,t)
				else->ParcelReader.skipUnknownField(source,t)
			}
		}
			ParcelReader.finishHeader(source,s)
			FlagHolder(flag)
		}
		// Two optional byte arrays under tags 1 and 2, each null when its tag is missing.
		7->{
			val size=ParcelReader.readHeader(source)
				var firstBytes: ByteArray? =null
				var secondBytes: ByteArray? =null
				while(source.dataPosition()<size){
					val t= source.readInt()
					when(t.toChar()){
						1.toChar()->firstBytes= ParcelReader.readByteArray(source,t)
						2.toChar()->secondBytes= ParcelReader.readByteArray(source,t)
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			ByteBlobs(firstBytes,secondBytes)
		}
		8->{
			val size=ParcelReader.readHeader(source)
				var flag: Boolean=false
				var bytes: ByteArray? =null
				while(source.dataPosition()<size){
					val t= source.readInt()
					when(t.toChar()){
						1.toChar()->flag= ParcelReader.readBoolean(source,t)
						2.toChar()->bytes= ParcelReader.readByteArray(source,t)
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			FlaggedBlob(flag,bytes)
		}
		// Field tags here start at 2, so tag 1 is not matched and goes to skipUnknownField; the
		// five arrays map to tags 2 through 6.
		9->{
			val size=ParcelReader.readHeader(source)
				var firstBytes: ByteArray? =null
				var secondBytes: ByteArray? =null
				var thirdBytes: ByteArray? =null
				var fourthBytes: ByteArray? =null
				var fifthBytes: ByteArray? =null
				while(source.dataPosition()<size){
					val t= source.readInt()
					when(t.toChar()){
						2.toChar()->firstBytes= ParcelReader.readByteArray(source,t)
						3.toChar()->secondBytes= ParcelReader.readByteArray(source,t)
						4.toChar()->thirdBytes= ParcelReader.readByteArray(source,t)
						5.toChar()->fourthBytes= ParcelReader.readByteArray(source,t)
						6.toChar()->fifthBytes= ParcelReader.readByteArray(source,t)
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			BlobSet(firstBytes,secondBytes,thirdBytes,fourthBytes,fifthBytes)
		}
		// Uses the same numbering from 2 as the previous branch, with tag 5 holding a string array
		// instead of bytes.
		10->{
			val size=ParcelReader.readHeader(source)
				var firstBytes: ByteArray? =null
				var secondBytes: ByteArray? =null
				var thirdBytes: ByteArray? =null
				var names: Array<String>? =null
				while(source.dataPosition()<size){
					val t= source.readInt()
					when(t.toChar()){
						2.toChar()->firstBytes= ParcelReader.readByteArray(source,t)
						3.toChar()->secondBytes= ParcelReader.readByteArray(source,t)
						4.toChar()->thirdBytes= ParcelReader.readByteArray(source,t)
						5.toChar()->names= ParcelReader.readStringArray(source,t)
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			NamedBlobSet(firstBytes,secondBytes,thirdBytes,names)
		}
		// The tags carry value (2), label (3) and secondValue (4), but LabeledValue takes label
		// first, so the constructor's argument order differs from tag order.
		11->{
			val size=ParcelReader.readHeader(source)
				var value: Int =0
				var label: String? =null
				var secondValue: Int =0
				while(source.dataPosition()<size){
					val t= source.readInt()
					when(t.toChar()){
						2.toChar()->value= ParcelReader.readInt(source,t)
						3.toChar()->label= ParcelReader.readString(source,t)
						4.toChar()->secondValue= ParcelReader.readInt(source,t)
					else->ParcelReader.skipUnknownField(source,t)
				}
			}
			ParcelReader.finishHeader(source,size)
			LabeledValue(label,value,secondValue)
		}
		// Maps one int to a FIDO2 ErrorCode; a code the library does not know raises
		// UnsupportedErrorCodeException, which is rethrown as IllegalArgumentException with the
		// original as cause.
		12->{
			val i= source.readInt()
			try{
				ResultCode.toErrorCode(i)
			}catch(e: UnknownCodeException){
				throw IllegalArgumentException(e)
			}
		}
		// Strings other than enum names may be null. accountType uses AfsuProfile's class loader
		// and must be non-null or the !! throws. business is read only when the preceding int is
		// nonzero. Verticals are stored by name, and an unknown name makes valueOf throw
		// IllegalArgumentException.
		13->AfsuProfile(
			companyName = source.readString(),
			profileTypeDescription = source.readString(),
			avatar = source.readString(),
			accountType = source.readParcelable<ParcelableModel>(AfsuProfile::class.java.classLoader)!!,
			description = source.readString(),
			privacyLink = source.readString(),
			phoneNumber = source.readString(),
			addresses = mutableListOf<Address>().also {list->
				for (i in 0 until source.readInt()) {
					list.add(parcelableCreator<Address>().createFromParcel(source))
				}
			},
			userName = source.readString(),
			business =if(source.readInt() != 0) {
				Business.CREATOR.createFromParcel(source)
				} else null
			,
			lastTimeActive = source.readString(),
			verticals = mutableListOf<Vertical>().also {list->
				for (i in 0 until source.readInt()) {
					list.add(Vertical.valueOf(source.readString()!!))
				}
			}
			)
		// All eight fields are required strings, so a null in any position throws at !!; type is
		// read as an enum name.
		14->Business(
			name = source.readString()!!,
			phone = source.readString()!!,
			email = source.readString()!!,
			address = source.readString()!!,
			type = BusinessType.valueOf(source.readString()!!),
			registrationId = source.readString()!!,
			source = source.readString()!!,
			cert = source.readString()!!
			)
		// The profile-type and login-type branches return shared objects, yet each one consumes
		// and discards one int so the read position still advances past it.
		15-> ProfileTypePrivate.also{
			source.readInt()
		}
		16-> ProfileTypePro.also{
			source.readInt()
		}
		17-> ProfileTypeShop.also{
			source.readInt()
		}
		// listId and categoryId are longs. After the three optional strings, an int of 0 means no
		// Image; otherwise an Image follows and is read through parcelableCreator.
		18->SendEmailIntentExtras(
			listId = source.readLong(),
			categoryId = source.readLong(),
			subject = source.readString()!!,
			businessId = source.readString(),
			shopListId = source.readString(),
			sellerName = source.readString(),
			if(source.readInt()==0) null else
			parcelableCreator<Image>().createFromParcel(source)
			)
		// Builds a BadgeConfig with defaults and then overwrites fields strictly in parcel order.
		// The sequence of readInt, readString and readSerializable calls must match the writer one
		// for one, since one extra or missing read shifts every later field. Serializable reads
		// are cast to nullable types, so a null written value stays null.
		19-> BadgeConfig(0).also{p->
			with(p){
				alpha=255
				number= -2
				maxCharacterCount= -2
				maxNumber= -2
				visible=true
				resourceId=source.readInt()
				backgroundColor=source.readSerializable()as Int?
				textColor=source.readSerializable()as Int?
				textAppearance=source.readSerializable()as Int?
				shapeAppearance=source.readSerializable()as Int?
				shapeAppearanceOverlay=source.readSerializable()as Int?
				textShapeAppearance=source.readSerializable()as Int?
				textShapeAppearanceOverlay=source.readSerializable()as Int?
				alpha=source.readInt()
				text=source.readString()
				number=source.readInt()
				maxCharacterCount=source.readInt()
				maxNumber=source.readInt()
				textDescription=source.readString()
				numberlessDescription=source.readString()
				quantityDescription=source.readInt()
				gravity=source.readSerializable()as Int?
				horizontalOffset=source.readSerializable()as Int?
				verticalOffset=source.readSerializable()as Int?
				horizontalTextOffset=source.readSerializable()as Int?
				verticalTextOffset=source.readSerializable()as Int?
				extraHorizontalOffset=source.readSerializable()as Int?
				extraVerticalOffset=source.readSerializable()as Int?
				largeFontVerticalOffset=source.readSerializable()as Int?
				horizontalPadding=source.readSerializable()as Int?
				verticalPadding=source.readSerializable()as Int?
				visible=source.readSerializable()as Boolean?
				numberLocale=source.readSerializable()as Locale?
				autoAdjust=source.readSerializable()as Boolean?
				anchorPadding=source.readSerializable()as Int?
			}
		}
		20-> LoginTypeFacebook.facebook.also{
			source.readInt()
		}
		21-> LoginTypeGoogle.google.also{
			source.readInt()
		}
		22-> LoginTypeAccount.jfg.also{
			source.readInt()
		}
		23-> LoginTypeUnknown.unknown.also{
			source.readInt()
		}
		else->{Address(
			addressId = source.readInt(),
			street = source.readString()!!,
			city = source.readString()!!,
			zipcode =if(source.readInt()==0)null else source.readInt(),
			addressName = source.readString()!!
		)}
	} as T

	// Typed arrays are created so the runtime element type matches the selected class.
	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<T?> = when(type){
		// Each index matches the branch with the same number in createFromParcel, and any other
		// value yields an Address array.
		0-> arrayOfNulls<FieldConfigLegacy>(size)
		1->arrayOfNulls<LocalizedMap>(size)
		2->arrayOfNulls<FullRecord>(size)
		3->arrayOfNulls<ListHolder>(size)
		4->arrayOfNulls<Measurements>(size)
		5->arrayOfNulls<ContentBundle>(size)
		6->arrayOfNulls<FlagHolder>(size)
		7->arrayOfNulls<ByteBlobs>(size)
		8->arrayOfNulls<FlaggedBlob>(size)
		9->arrayOfNulls<BlobSet>(size)
		10->arrayOfNulls<NamedBlobSet>(size)
		11->arrayOfNulls<LabeledValue>(size)
		12->arrayOfNulls<ResultCode>(size)
		13->arrayOfNulls<AfsuProfile>(size)
		14->arrayOfNulls<Business>(size)
		15->arrayOfNulls<ProfileTypePrivate>(size)
		16->arrayOfNulls<ProfileTypePro>(size)
		17->arrayOfNulls<ProfileTypeShop>(size)
		18->arrayOfNulls<SendEmailIntentExtras>(size)
		19->arrayOfNulls<BadgeConfig>(size)
		20->arrayOfNulls<LoginTypeFacebook>(size)
		21->arrayOfNulls<LoginTypeGoogle>(size)
		22->arrayOfNulls<LoginTypeAccount>(size)
		23->arrayOfNulls<LoginTypeUnknown>(size)
		else->arrayOfNulls<Address>(size)
	} as Array<T?>
}
