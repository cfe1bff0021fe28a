package app.dac7

/**
 * The EU member state that gave a seller's tax number; [value] is its country code in the DAC7 API.
 */
enum class TaxRegion(val value: String) {
    AT("AT"), BE("BE"), BG("BG"), CY("CY"), CZ("CZ"), DE("DE"), DK("DK"), EE("EE"), ES("ES"),
    FI("FI"), FR("FR"), GR("GR"), HR("HR"), HU("HU"), IE("IE"), IT("IT"), LT("LT"), LU("LU"),
    LV("LV"), MT("MT"), NL("NL"), PL("PL"), PT("PT"), RO("RO"), SE("SE"), SI("SI"), SK("SK"),
}
