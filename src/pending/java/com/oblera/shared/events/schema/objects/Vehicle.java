package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Every value here is optional. atType reads "Vehicle".
 */
public class Vehicle extends SchemaObjectWithType {

    public static enum FuelType {
        gasoline,
        diesel,
        electricity,
        @SerializedName("natural-gas")
        naturalGas,
        hybrid,
        hydrogen,
        other
    }

    public static enum DriveWheels {
        fwd,
        rwd, //rear
        /**
         * Constant names cannot start with a digit, so towd and fourwd carry the 2wd and 4wd
         * strings in their annotation.
         */
        @SerializedName("2wd")
        towd, //two
        @SerializedName("4wd")
        fourwd, //four
        awd,
        other
    }

    public static enum ChassisType {
        coupe,
        hatchback,
        mpv,
        van,
        pickup,
        sedan,
        suv,
        convertible,
        stationwagon,
        classic,
        other
    }
    
	public static enum EngineVolumeUnit {
		l, // liter
		cc // cubic centimetre
	}

	public static enum MileageUnit {
		km, //kilometers(p.e. for europe).
		mi // miles (p.e. mostly for USA, UK).
	}

	public static enum PowerUnit {
		hp, //horse power
		kw //kilowatt
	}

	public static enum RegistrationClass {
		passenger,
		commercial,
		other
	}

	public static enum VehicleTransmission {
		manual,
		automatic
	}

	public String vin; //AKA VIN is a 17-character string of letters and digits that follow a global numbering standard.
	public String registrationNumber; //is the identification that a particular vehicle has been registered. A license plate is a plate of metal or plastic, or a decal attached to a motor vehicle. It may also be called a license tag, number plate, registration plate, tag, or vehicle registration plate or marking. Some US states do not have front license plates, due to state legislation.
	public RegistrationClass registrationClass;
	public FuelType fuelType;
	public Integer numberOfDoors;
	public Integer numberOfSeats;
	public VehicleTransmission vehicleTransmission;
	public Integer registrationYear;
	public DriveWheels driveWheels;
	/**
	 * type holds the chassis kind from the enum, while vehicleType below is free text.
	 */
	public ChassisType type;
	public String manufacturer;
	public String model;
    public String modelYear; // -> null means mixed, "" means other
	public String modelSpecification;
	public String vehicleType; //naming free like Saloon, Monovolume, Buggy, Suv ...
	/**
	 * engineVolume, mileage and power have no unit of their own. Read them with their unit fields,
	 * e.g. 1.6 with l equals 1600 with cc.
	 */
	public Double engineVolume;
	public EngineVolumeUnit engineVolumeUnit; //liters or cubic centimetres
	public String color;
	public Integer mileage;
	public MileageUnit mileageUnit; //kilometers or miles
	public Integer power;
	public PowerUnit powerUnit; //hp or kW


}
