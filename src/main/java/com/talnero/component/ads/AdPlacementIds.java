package com.talnero.component.ads;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Layer ids that the app checks itself, and the slots of the static slot tables (AdConfigImpl).
 * Layer ids are "ad:layer_p_" + "w" + the slot's name, as AdSlotIds and the cloud config's
 * "layer_config" name them. The splash (272), hb (541), n1 (542), imp2 (546) and pp (p_408) slots
 * are AdSlotIds' own (AdLayerFactory gives them those adshonor units); the names of the others are
 * chosen here: the own network's unit ("w404", "wp360", "w390x"), "wmopub" + n and "wslot" + nn.
 */
public class AdPlacementIds {
    /** The splash layer, whose cached ad decides whether the splash waits for an ad. */
    public static final String checkedAdId = "ad:layer_p_wsplash";
    public static final String ADSHONOR_272_PLACEMENT = "ad:layer_p_wsplash";
    public static final String ADSHONOR_353_PLACEMENT = "ad:layer_p_w353";
    public static final String ADSHONOR_390_PLACEMENT = "ad:layer_p_w390";
    public static final String ADSHONOR_390_EXTRA_PLACEMENT = "ad:layer_p_w390x";
    public static final String ADSHONOR_391_PLACEMENT = "ad:layer_p_w391";
    public static final String ADSHONOR_399_PLACEMENT = "ad:layer_p_w399";
    public static final String ADSHONOR_404_PLACEMENT = "ad:layer_p_w404";
    public static final String ADSHONOR_411_PLACEMENT = "ad:layer_p_w411";
    public static final String ADSHONOR_412_PLACEMENT = "ad:layer_p_w412";
    public static final String ADSHONOR_413_PLACEMENT = "ad:layer_p_w413";
    public static final String ADSHONOR_414_PLACEMENT = "ad:layer_p_w414";
    public static final String ADSHONOR_415_PLACEMENT = "ad:layer_p_w415";
    public static final String ADSHONOR_439_PLACEMENT = "ad:layer_p_w439";
    public static final String ADSHONOR_453_PLACEMENT = "ad:layer_p_w453";
    public static final String ADSHONOR_468_PLACEMENT = "ad:layer_p_w468";
    public static final String ADSHONOR_477_PLACEMENT = "ad:layer_p_w477";
    public static final String ADSHONOR_541_PLACEMENT = "ad:layer_p_whb";
    public static final String ADSHONOR_542_PLACEMENT = "ad:layer_p_wn1";
    public static final String ADSHONOR_546_PLACEMENT = "ad:layer_p_wimp2";
    public static final String ADSHONOR_P_360_PLACEMENT = "ad:layer_p_wp360";
    public static final String ADSHONOR_P_408_PLACEMENT = "ad:layer_p_wpp";

    public static final String MOPUB_LAYER_PLACEMENT_1 = "ad:layer_p_wmopub1";
    public static final String MOPUB_LAYER_PLACEMENT_2 = "ad:layer_p_wmopub2";
    public static final String MOPUB_LAYER_PLACEMENT_3 = "ad:layer_p_wmopub3";
    public static final String MOPUB_LAYER_PLACEMENT_4 = "ad:layer_p_wmopub4";
    public static final String MOPUB_LAYER_PLACEMENT_5 = "ad:layer_p_wmopub5";

    public static final String NO_LAYER_PLACEMENT_01 = "ad:layer_p_wslot01";
    public static final String NO_LAYER_PLACEMENT_02 = "ad:layer_p_wslot02";
    public static final String NO_LAYER_PLACEMENT_03 = "ad:layer_p_wslot03";
    public static final String NO_LAYER_PLACEMENT_04 = "ad:layer_p_wslot04";
    public static final String NO_LAYER_PLACEMENT_05 = "ad:layer_p_wslot05";
    public static final String NO_LAYER_PLACEMENT_06 = "ad:layer_p_wslot06";
    public static final String NO_LAYER_PLACEMENT_07 = "ad:layer_p_wslot07";
    public static final String NO_LAYER_PLACEMENT_08 = "ad:layer_p_wslot08";
    public static final String NO_LAYER_PLACEMENT_09 = "ad:layer_p_wslot09";
    public static final String NO_LAYER_PLACEMENT_10 = "ad:layer_p_wslot10";
    public static final String NO_LAYER_PLACEMENT_11 = "ad:layer_p_wslot11";
    public static final String NO_LAYER_PLACEMENT_12 = "ad:layer_p_wslot12";
    public static final String NO_LAYER_PLACEMENT_13 = "ad:layer_p_wslot13";
    public static final String NO_LAYER_PLACEMENT_14 = "ad:layer_p_wslot14";
    public static final String NO_LAYER_PLACEMENT_15 = "ad:layer_p_wslot15";
    public static final String NO_LAYER_PLACEMENT_16 = "ad:layer_p_wslot16";
    public static final String NO_LAYER_PLACEMENT_17 = "ad:layer_p_wslot17";
    public static final String NO_LAYER_PLACEMENT_18 = "ad:layer_p_wslot18";
    public static final String NO_LAYER_PLACEMENT_19 = "ad:layer_p_wslot19";
    public static final String NO_LAYER_PLACEMENT_20 = "ad:layer_p_wslot20";
    public static final String NO_LAYER_PLACEMENT_21 = "ad:layer_p_wslot21";
    public static final String NO_LAYER_PLACEMENT_22 = "ad:layer_p_wslot22";
    public static final String NO_LAYER_PLACEMENT_23 = "ad:layer_p_wslot23";
    public static final String NO_LAYER_PLACEMENT_24 = "ad:layer_p_wslot24";
    public static final String NO_LAYER_PLACEMENT_25 = "ad:layer_p_wslot25";
    public static final String NO_LAYER_PLACEMENT_26 = "ad:layer_p_wslot26";
    public static final String NO_LAYER_PLACEMENT_27 = "ad:layer_p_wslot27";
    public static final String NO_LAYER_PLACEMENT_28 = "ad:layer_p_wslot28";
    public static final String NO_LAYER_PLACEMENT_29 = "ad:layer_p_wslot29";
    public static final String NO_LAYER_PLACEMENT_30 = "ad:layer_p_wslot30";
    public static final String NO_LAYER_PLACEMENT_31 = "ad:layer_p_wslot31";
    public static final String NO_LAYER_PLACEMENT_32 = "ad:layer_p_wslot32";
    public static final String NO_LAYER_PLACEMENT_33 = "ad:layer_p_wslot33";
    public static final String NO_LAYER_PLACEMENT_34 = "ad:layer_p_wslot34";
    public static final String NO_LAYER_PLACEMENT_35 = "ad:layer_p_wslot35";
    public static final String NO_LAYER_PLACEMENT_36 = "ad:layer_p_wslot36";
    public static final String NO_LAYER_PLACEMENT_37 = "ad:layer_p_wslot37";
    public static final String NO_LAYER_PLACEMENT_38 = "ad:layer_p_wslot38";
    public static final String NO_LAYER_PLACEMENT_39 = "ad:layer_p_wslot39";
    public static final String NO_LAYER_PLACEMENT_40 = "ad:layer_p_wslot40";
    public static final String NO_LAYER_PLACEMENT_41 = "ad:layer_p_wslot41";
    public static final String NO_LAYER_PLACEMENT_42 = "ad:layer_p_wslot42";
    public static final String NO_LAYER_PLACEMENT_43 = "ad:layer_p_wslot43";
    public static final String NO_LAYER_PLACEMENT_44 = "ad:layer_p_wslot44";
    public static final String NO_LAYER_PLACEMENT_45 = "ad:layer_p_wslot45";
    public static final String NO_LAYER_PLACEMENT_46 = "ad:layer_p_wslot46";
    public static final String NO_LAYER_PLACEMENT_47 = "ad:layer_p_wslot47";
    public static final String NO_LAYER_PLACEMENT_48 = "ad:layer_p_wslot48";
    public static final String NO_LAYER_PLACEMENT_49 = "ad:layer_p_wslot49";
    public static final String NO_LAYER_PLACEMENT_50 = "ad:layer_p_wslot50";
    public static final String NO_LAYER_PLACEMENT_51 = "ad:layer_p_wslot51";
    public static final String NO_LAYER_PLACEMENT_52 = "ad:layer_p_wslot52";
    public static final String NO_LAYER_PLACEMENT_53 = "ad:layer_p_wslot53";
    public static final String NO_LAYER_PLACEMENT_54 = "ad:layer_p_wslot54";
    public static final String NO_LAYER_PLACEMENT_55 = "ad:layer_p_wslot55";
    public static final String NO_LAYER_PLACEMENT_56 = "ad:layer_p_wslot56";
    public static final String NO_LAYER_PLACEMENT_57 = "ad:layer_p_wslot57";
    public static final String NO_LAYER_PLACEMENT_58 = "ad:layer_p_wslot58";
    public static final String NO_LAYER_PLACEMENT_59 = "ad:layer_p_wslot59";
    public static final String NO_LAYER_PLACEMENT_60 = "ad:layer_p_wslot60";
    public static final String NO_LAYER_PLACEMENT_61 = "ad:layer_p_wslot61";
    public static final String NO_LAYER_PLACEMENT_62 = "ad:layer_p_wslot62";
    public static final String NO_LAYER_PLACEMENT_63 = "ad:layer_p_wslot63";
    public static final String NO_LAYER_PLACEMENT_64 = "ad:layer_p_wslot64";
    public static final String NO_LAYER_PLACEMENT_65 = "ad:layer_p_wslot65";

    /** The placements that the cloud config's preload lists named. */
    private static final Set<String> registered = ConcurrentHashMap.newKeySet();

    public static void register(String placement) {
        registered.add(placement);
    }
}
