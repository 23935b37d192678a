/*
 * Holds two kinds of public static data: int arrays of resource ids and int constants that are
 * positions within those arrays. The class declares no methods, so callers pick an array and read
 * one element with one of the index constants. Every array is in strictly ascending order with no
 * repeated value, so an id's position depends on which other ids the array holds. An index
 * constant means something only when paired with the array it was counted against, because the
 * same id often sits at different positions in different arrays.
 */
package app.res;

/**
 * Attribute resource id arrays and the indices of attributes within them.
 */
public final class ResourceIds {

    /**
     * Each index constant is a compile-time constant, so javac copies its value into every class
     * that reads it. After a value here changes, those classes must be recompiled or they keep the
     * old position. Across the whole block every value lies between 0 and 64, and none is
     * negative.
     */
    public static final int resId1 = 5;
    /**
     * A position such as 25 is valid only for an array of at least 26 entries. Against resIds1,
     * which has 29 entries, it picks the fourth entry from the end, 0x7f0403c4. Against resIds23,
     * which has 18 entries, the read throws ArrayIndexOutOfBoundsException.
     */
    public static final int resId2 = 25;
    /**
     * Zero selects the first entry of any non-empty array. It still throws on resIds4, because
     * that array has no entries at all.
     */
    public static final int resId3 = 0;
    public static final int resId4 = 2;
    public static final int resId5 = 1;
    public static final int resId6 = 3;
    public static final int resId7 = 11;
    public static final int resId8 = 20;
    public static final int resId9 = 3;
    public static final int resId10 = 6;
    public static final int resId11 = 26;
    public static final int resId12 = 1;
    public static final int resId13 = 3;
    public static final int resId14 = 2;
    public static final int resId15 = 4;
    public static final int resId16 = 12;
    public static final int resId17 = 21;
    public static final int resId18 = 4;
    public static final int resId19 = 27;
    public static final int resId20 = 4;
    public static final int resId21 = 3;
    public static final int resId22 = 5;
    public static final int resId23 = 13;
    public static final int resId24 = 22;
    public static final int resId25 = 5;
    public static final int resId26 = 28;
    public static final int resId27 = 6;
    public static final int resId28 = 4;
    public static final int resId29 = 6;
    public static final int resId30 = 14;
    public static final int resId31 = 23;
    public static final int resId32 = 6;
    public static final int resId33 = 29;
    public static final int resId34 = 7;
    public static final int resId35 = 5;
    public static final int resId36 = 7;
    public static final int resId37 = 15;
    public static final int resId38 = 24;
    /**
     * Many constants share a value, here 0 again. They are separate fields, so changing one never
     * moves another that happens to hold the same number. Shared values also mean a value alone
     * cannot tell which id a caller wants; only the array it is used with settles that.
     */
    public static final int resId39 = 0;
    public static final int resId40 = 30;
    public static final int resId41 = 0;
    public static final int resId42 = 8;
    public static final int resId43 = 6;
    public static final int resId44 = 8;
    public static final int resId45 = 16;
    public static final int resId46 = 25;
    public static final int resId47 = 31;
    public static final int resId48 = 1;
    public static final int resId49 = 9;
    public static final int resId50 = 7;
    public static final int resId51 = 9;
    public static final int resId52 = 17;
    public static final int resId53 = 26;
    /**
     * The values do not follow the declaration order. This 0 comes right after a 26, so nothing
     * can be inferred about a constant's value from its neighbours.
     */
    public static final int resId54 = 0;
    public static final int resId55 = 32;
    public static final int resId56 = 2;
    public static final int resId57 = 8;
    public static final int resId58 = 10;
    public static final int resId59 = 18;
    public static final int resId60 = 27;
    public static final int resId61 = 1;
    public static final int resId62 = 33;
    public static final int resId63 = 0;
    public static final int resId64 = 9;
    public static final int resId65 = 11;
    public static final int resId66 = 19;
    public static final int resId67 = 28;
    public static final int resId68 = 2;
    public static final int resId69 = 34;
    public static final int resId70 = 1;
    public static final int resId71 = 10;
    public static final int resId72 = 12;
    public static final int resId73 = 20;
    public static final int resId74 = 29;
    public static final int resId75 = 3;
    public static final int resId76 = 35;
    public static final int resId77 = 2;
    public static final int resId78 = 13;
    public static final int resId79 = 21;
    public static final int resId80 = 30;
    public static final int resId81 = 4;
    public static final int resId82 = 36;
    public static final int resId83 = 3;
    public static final int resId84 = 14;
    public static final int resId85 = 22;
    public static final int resId86 = 31;
    public static final int resId87 = 5;
    public static final int resId88 = 37;
    public static final int resId89 = 4;
    public static final int resId90 = 15;
    public static final int resId91 = 23;
    public static final int resId92 = 32;
    public static final int resId93 = 6;
    /**
     * A value of 39 needs an array of at least 40 entries. Only resIds18, resIds26, resIds35,
     * resIds36, resIds38, resIds60 and resIds120 are that long, at 125, 42, 124, 115, 122, 76 and
     * 65 entries.
     */
    public static final int resId94 = 39;
    public static final int resId95 = 5;
    public static final int resId96 = 16;
    public static final int resId97 = 24;
    public static final int resId98 = 33;
    public static final int resId99 = 7;
    public static final int resId100 = 40;
    public static final int resId101 = 6;
    public static final int resId102 = 17;
    public static final int resId103 = 25;
    public static final int resId104 = 34;
    public static final int resId105 = 8;
    public static final int resId106 = 41;
    public static final int resId107 = 7;
    public static final int resId108 = 18;
    public static final int resId109 = 35;
    public static final int resId110 = 9;
    public static final int resId111 = 8;
    public static final int resId112 = 19;
    public static final int resId113 = 0;
    public static final int resId114 = 36;
    public static final int resId115 = 10;
    public static final int resId116 = 0;
    public static final int resId117 = 9;
    public static final int resId118 = 20;
    public static final int resId119 = 1;
    public static final int resId120 = 37;
    public static final int resId121 = 11;
    public static final int resId122 = 1;
    public static final int resId123 = 0;
    public static final int resId124 = 21;
    public static final int resId125 = 2;
    public static final int resId126 = 38;
    public static final int resId127 = 12;
    public static final int resId128 = 2;
    public static final int resId129 = 3;
    public static final int resId130 = 39;
    public static final int resId131 = 13;
    public static final int resId132 = 3;
    public static final int resId133 = 0;
    public static final int resId134 = 0;
    public static final int resId135 = 4;
    public static final int resId136 = 40;
    public static final int resId137 = 14;
    public static final int resId138 = 4;
    public static final int resId139 = 1;
    public static final int resId140 = 1;
    public static final int resId141 = 0;
    public static final int resId142 = 5;
    public static final int resId143 = 41;
    public static final int resId144 = 15;
    public static final int resId145 = 5;
    public static final int resId146 = 1;
    public static final int resId147 = 6;
    public static final int resId148 = 42;
    public static final int resId149 = 16;
    public static final int resId150 = 6;
    public static final int resId151 = 0;
    public static final int resId152 = 2;
    public static final int resId153 = 7;
    public static final int resId154 = 43;
    public static final int resId155 = 1;
    public static final int resId156 = 3;
    public static final int resId157 = 8;
    public static final int resId158 = 44;
    public static final int resId159 = 0;
    public static final int resId160 = 4;
    public static final int resId161 = 9;
    public static final int resId162 = 45;
    /**
     * Three consecutive constants here all hold 0, which again shows that equal values are common
     * and carry no link between the fields.
     */
    public static final int resId163 = 0;
    public static final int resId164 = 0;
    public static final int resId165 = 0;
    public static final int resId166 = 5;
    public static final int resId167 = 10;
    public static final int resId168 = 46;
    public static final int resId169 = 0;
    public static final int resId170 = 1;
    public static final int resId171 = 0;
    public static final int resId172 = 1;
    public static final int resId173 = 6;
    public static final int resId174 = 12;
    public static final int resId175 = 47;
    public static final int resId176 = 1;
    public static final int resId177 = 1;
    public static final int resId178 = 7;
    public static final int resId179 = 14;
    public static final int resId180 = 48;
    public static final int resId181 = 2;
    public static final int resId182 = 0;
    public static final int resId183 = 2;
    public static final int resId184 = 0;
    public static final int resId185 = 0;
    public static final int resId186 = 49;
    public static final int resId187 = 3;
    public static final int resId188 = 1;
    public static final int resId189 = 3;
    public static final int resId190 = 1;
    public static final int resId191 = 1;
    public static final int resId192 = 0;
    public static final int resId193 = 50;
    public static final int resId194 = 4;
    public static final int resId195 = 2;
    public static final int resId196 = 4;
    public static final int resId197 = 2;
    public static final int resId198 = 2;
    public static final int resId199 = 51;
    public static final int resId200 = 5;
    public static final int resId201 = 5;
    public static final int resId202 = 3;
    public static final int resId203 = 0;
    public static final int resId204 = 52;
    public static final int resId205 = 6;
    public static final int resId206 = 6;
    public static final int resId207 = 0;
    public static final int resId208 = 4;
    public static final int resId209 = 1;
    public static final int resId210 = 53;
    public static final int resId211 = 7;
    public static final int resId212 = 7;
    public static final int resId213 = 1;
    public static final int resId214 = 5;
    public static final int resId215 = 2;
    public static final int resId216 = 54;
    public static final int resId217 = 8;
    public static final int resId218 = 8;
    public static final int resId219 = 2;
    public static final int resId220 = 6;
    public static final int resId221 = 3;
    /**
     * The values jump from 54 to 57, so 55 and 56 are not used by any constant in this block.
     */
    public static final int resId222 = 57;
    public static final int resId223 = 9;
    public static final int resId224 = 9;
    public static final int resId225 = 7;
    public static final int resId226 = 4;
    public static final int resId227 = 58;
    public static final int resId228 = 10;
    public static final int resId229 = 10;
    public static final int resId230 = 8;
    public static final int resId231 = 0;
    public static final int resId232 = 5;
    public static final int resId233 = 59;
    public static final int resId234 = 11;
    public static final int resId235 = 11;
    public static final int resId236 = 0;
    public static final int resId237 = 9;
    public static final int resId238 = 1;
    public static final int resId239 = 6;
    public static final int resId240 = 60;
    public static final int resId241 = 0;
    public static final int resId242 = 12;
    public static final int resId243 = 12;
    public static final int resId244 = 1;
    public static final int resId245 = 2;
    public static final int resId246 = 7;
    public static final int resId247 = 61;
    public static final int resId248 = 1;
    public static final int resId249 = 13;
    public static final int resId250 = 13;
    public static final int resId251 = 2;
    public static final int resId252 = 0;
    public static final int resId253 = 8;
    public static final int resId254 = 62;
    public static final int resId255 = 14;
    public static final int resId256 = 14;
    public static final int resId257 = 1;
    public static final int resId258 = 0;
    public static final int resId259 = 9;
    public static final int resId260 = 63;
    public static final int resId261 = 15;
    public static final int resId262 = 15;
    public static final int resId263 = 2;
    public static final int resId264 = 1;
    public static final int resId265 = 10;
    /**
     * 64 is the largest index value declared here. It can be read without an exception only from
     * arrays of 65 or more entries. In resIds120, which has exactly 65, it is the last position
     * and holds 0x7f0403cb.
     */
    public static final int resId266 = 64;
    public static final int resId267 = 16;
    public static final int resId268 = 16;
    public static final int resId269 = 3;
    public static final int resId270 = 2;
    public static final int resId271 = 11;
    public static final int resId272 = 17;
    /**
     * The value 19 follows a 17 and precedes a 4, another case where neighbouring constants are
     * not ordered by value.
     */
    public static final int resId273 = 19;
    public static final int resId274 = 4;
    public static final int resId275 = 3;
    public static final int resId276 = 12;
    public static final int resId277 = 0;
    public static final int resId278 = 18;
    public static final int resId279 = 20;
    public static final int resId280 = 5;
    public static final int resId281 = 4;
    public static final int resId282 = 13;
    public static final int resId283 = 1;
    public static final int resId284 = 19;
    public static final int resId285 = 0;
    public static final int resId286 = 6;
    public static final int resId287 = 5;
    public static final int resId288 = 14;
    public static final int resId289 = 2;
    public static final int resId290 = 0;
    public static final int resId291 = 20;
    public static final int resId292 = 1;
    public static final int resId293 = 0;
    public static final int resId294 = 9;
    public static final int resId295 = 6;
    public static final int resId296 = 15;
    public static final int resId297 = 1;
    public static final int resId298 = 21;
    public static final int resId299 = 1;
    public static final int resId300 = 10;
    public static final int resId301 = 7;
    public static final int resId302 = 16;
    public static final int resId303 = 2;
    public static final int resId304 = 22;
    public static final int resId305 = 2;
    public static final int resId306 = 8;
    public static final int resId307 = 17;
    public static final int resId308 = 0;
    public static final int resId309 = 3;
    public static final int resId310 = 23;
    public static final int resId311 = 0;
    public static final int resId312 = 0;
    public static final int resId313 = 9;
    public static final int resId314 = 18;
    public static final int resId315 = 1;
    public static final int resId316 = 4;
    public static final int resId317 = 24;
    public static final int resId318 = 1;
    public static final int resId319 = 0;
    public static final int resId320 = 2;
    public static final int resId321 = 10;
    public static final int resId322 = 19;
    /**
     * Ends the index constants. If an id is inserted into or removed from an array below, every
     * constant pointing at a later position of that array is off by one until updated, and callers
     * must be recompiled to see the new values.
     */
    public static final int resId323 = 2;

    /**
     * Only the array reference is final. Any code can overwrite an element, and every reader of
     * the array then sees the change. Array contents are not compile-time constants: callers read
     * them from this class at run time, while the index constants are baked into callers. This
     * array has 29 entries, positions 0 to 28. The id 0x7f04016f sits at position 12 here but at
     * position 3 in resIds11, so each index is tied to a single array.
     */
    public static final int[] resIds1 = new int[]{
            0x7f04004a, 0x7f040051, 0x7f040052, 0x7f040101, 0x7f040102,
            0x7f040103, 0x7f040104, 0x7f040105, 0x7f040106, 0x7f04012c,
            0x7f04014d, 0x7f04014e, 0x7f04016f, 0x7f0401d2, 0x7f0401d9,
            0x7f0401df, 0x7f0401e0, 0x7f0401e3, 0x7f0401f8, 0x7f04020c,
            0x7f040293, 0x7f040302, 0x7f04033c, 0x7f04034e, 0x7f04034f,
            0x7f0403c4, 0x7f0403c8, 0x7f040439, 0x7f040445
    };
    /**
     * A single-entry array, so position 0 is the only valid index. The same id is also the first
     * entry of resIds40 and resIds62.
     */
    public static final int[] resIds2 = new int[]{0x010100b3};
    /**
     * Single entry. The same id appears at position 0 of resIds25, position 11 of resIds35 and
     * position 3 of resIds120, showing how one id's position shifts with each array's contents.
     */
    public static final int[] resIds3 = new int[]{0x0101013f};
    /**
     * Zero-length array: any index, including 0, throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs no iterations.
     */
    public static final int[] resIds4 = new int[0];
    /**
     * Six entries. Five of them, 0x7f04004a, 0x7f040051, 0x7f0401d2, 0x7f0403c8 and 0x7f040445,
     * also appear in resIds1, but at positions 0, 1, 13, 26 and 28 there, against 0, 1, 3, 4 and 5
     * here.
     */
    public static final int[] resIds5 = new int[]{
            0x7f04004a, 0x7f040051, 0x7f0400d9, 0x7f0401d2, 0x7f0403c8,
            0x7f040445
    };
    /**
     * Two entries, so only indices 0 and 1 are valid.
     */
    public static final int[] resIds6 = new int[]{0x7f040189, 0x7f0401fe};
    /**
     * Eight entries. The single 0x0101 value comes first only because it is numerically smallest;
     * ascending order alone decides the placement.
     */
    public static final int[] resIds7 = new int[]{
            0x010100f2, 0x7f040083, 0x7f040084, 0x7f040287, 0x7f040288,
            0x7f0402fd, 0x7f040398, 0x7f04039a
    };
    /**
     * Holds the same six values in the same order as resIds111, but the two are separate array
     * objects, so writing into one leaves the other unchanged.
     */
    public static final int[] resIds8 = new int[]{
            0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c,
            0x0101030d
    };
    /**
     * Two entries. 0x01010199 is at position 1 here, position 0 in resIds10 and resIds112, and
     * position 0 in both of those as well because it is the smallest value in each.
     */
    public static final int[] resIds9 = new int[]{0x010100d0, 0x01010199};
    public static final int[] resIds10 = new int[]{0x01010199, 0x01010449, 0x0101044a, 0x0101044b};
    public static final int[] resIds11 = new int[]{
            0x010100d4, 0x0101048f, 0x01010540, 0x7f04016f, 0x7f04018a,
            0x7f04027d, 0x7f04027e, 0x7f0403bd
    };
    /**
     * Four entries. The value 0x7f0403b9 lies between the second and third and is not included, so
     * 0x7f0403ba is at position 2, not 3.
     */
    public static final int[] resIds12 = new int[]{0x7f0403b7, 0x7f0403b8, 0x7f0403ba, 0x7f0403bb};
    public static final int[] resIds13 = new int[]{0x7f040279, 0x7f04027a};
    public static final int[] resIds14 = new int[]{
            0x01010119, 0x7f0403ad, 0x7f040437, 0x7f040438
    };
    /**
     * Four entries. One 0x0101 value is followed by three consecutive ones from 0x7f040433 to
     * 0x7f040435.
     */
    public static final int[] resIds15 = new int[]{
            0x01010142, 0x7f040433, 0x7f040434, 0x7f040435
    };
    /**
     * Seven entries, all in the 0x0101 range. The first, 0x01010034, is also position 0 of
     * resIds17, resIds26, resIds77, resIds121 and resIds123.
     */
    public static final int[] resIds16 = new int[]{
            0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170,
            0x01010392, 0x01010393
    };
    /**
     * 21 entries, positions 0 to 20. The last two values, 0x7f0403f9 and 0x7f04041b, also end
     * resIds118, where they sit at positions 14 and 15.
     */
    public static final int[] resIds17 = new int[]{
            0x01010034, 0x7f040044, 0x7f040045, 0x7f040046, 0x7f040047,
            0x7f040048, 0x7f040159, 0x7f04015a, 0x7f04015b, 0x7f04015c,
            0x7f04015e, 0x7f04015f, 0x7f040160, 0x7f040161, 0x7f0401a3,
            0x7f0401bb, 0x7f0401c4, 0x7f040225, 0x7f040280, 0x7f0403f9,
            0x7f04041b
    };
    /**
     * The longest array here, at 125 entries, positions 0 to 124. Positions 0 and 1 hold the two
     * 0x0101 values, position 2 holds 0x7f040003 and position 124 holds 0x7f04048d. Inserting one
     * id near the front would shift well over a hundred later positions.
     */
    public static final int[] resIds18 = new int[]{
            0x01010057, 0x010100ae, 0x7f040003, 0x7f040004, 0x7f040005,
            0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a,
            0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f,
            0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015,
            0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a,
            0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f,
            0x7f040020, 0x7f040021, 0x7f040026, 0x7f04002a, 0x7f04002b,
            0x7f04002c, 0x7f04002d, 0x7f040043, 0x7f04006b, 0x7f04007c,
            0x7f04007d, 0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040086,
            0x7f040087, 0x7f0400a5, 0x7f0400ae, 0x7f0400e1, 0x7f0400e2,
            0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7,
            0x7f0400ee, 0x7f0400ef, 0x7f0400f6, 0x7f040110, 0x7f040144,
            0x7f040149, 0x7f04014a, 0x7f040152, 0x7f040154, 0x7f040164,
            0x7f040165, 0x7f040168, 0x7f040169, 0x7f04016b, 0x7f0401df,
            0x7f0401f1, 0x7f040283, 0x7f040284, 0x7f040285, 0x7f040286,
            0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c, 0x7f04028d,
            0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040291, 0x7f040320,
            0x7f040321, 0x7f040322, 0x7f04033b, 0x7f04033d, 0x7f040356,
            0x7f040358, 0x7f040359, 0x7f04035a, 0x7f040376, 0x7f040379,
            0x7f04037b, 0x7f04037c, 0x7f0403a5, 0x7f0403a6, 0x7f0403d5,
            0x7f040404, 0x7f040406, 0x7f040407, 0x7f040408, 0x7f04040a,
            0x7f04040b, 0x7f04040c, 0x7f04040d, 0x7f040415, 0x7f040416,
            0x7f040447, 0x7f040448, 0x7f040449, 0x7f04044a, 0x7f040475,
            0x7f040484, 0x7f040485, 0x7f040486, 0x7f040487, 0x7f040488,
            0x7f040489, 0x7f04048a, 0x7f04048b, 0x7f04048c, 0x7f04048d
    };
    /**
     * Seven entries. Any index constant used with it must be between 0 and 6.
     */
    public static final int[] resIds19 = new int[]{
            0x7f04004b, 0x7f040055, 0x7f040057, 0x7f0401e1, 0x7f0402b5,
            0x7f04030a, 0x7f040474
    };
    /**
     * Nine entries, with 0x01010139 alone at position 0 and eight 0x7f04 values after it.
     */
    public static final int[] resIds20 = new int[]{
            0x01010139, 0x7f0401d7, 0x7f0401f9, 0x7f0402d6, 0x7f04038d,
            0x7f04038f, 0x7f040451, 0x7f040454, 0x7f040456
    };
    /**
     * Eleven entries. Its last three, 0x7f040319, 0x7f04031b and 0x7f04031c, are the first three
     * of resIds54, here at positions 8 to 10.
     */
    public static final int[] resIds21 = new int[]{
            0x7f040053, 0x7f04016f, 0x7f040196, 0x7f040197, 0x7f040198,
            0x7f040199, 0x7f04019a, 0x7f0401da, 0x7f040319, 0x7f04031b,
            0x7f04031c
    };
    /**
     * Single entry; only index 0 is valid.
     */
    public static final int[] resIds22 = new int[]{
            0x7f040207
    };
    /**
     * 18 entries. The pair 0x7f040385 and 0x7f040388 sits at positions 16 and 17 here and also
     * forms the whole of resIds75.
     */
    public static final int[] resIds23 = new int[]{
            0x0101011f, 0x01010440, 0x7f040053, 0x7f04005e, 0x7f04005f,
            0x7f040060, 0x7f040061, 0x7f040062, 0x7f040064, 0x7f040065,
            0x7f040066, 0x7f0401cb, 0x7f040319, 0x7f04031b, 0x7f04031c,
            0x7f04031f, 0x7f040385, 0x7f040388
    };
    /**
     * Single entry; only index 0 is valid.
     */
    public static final int[] resIds24 = new int[]{
            0x7f040033
    };
    /**
     * 13 entries. It begins with 0x0101013f, the sole entry of resIds3, at position 0.
     */
    public static final int[] resIds25 = new int[]{
            0x0101013f, 0x01010140, 0x7f040091, 0x7f040092, 0x7f040093,
            0x7f040095, 0x7f040096, 0x7f040097, 0x7f040107, 0x7f040108,
            0x7f04010a, 0x7f04010b, 0x7f04010d
    };
    /**
     * 42 entries: positions 0 to 6 hold 0x0101 values and positions 7 to 41 hold 0x7f04 values.
     * 0x7f0400a8 at position 7 also appears at position 2 of resIds72.
     */
    public static final int[] resIds26 = new int[]{
            0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f,
            0x0101014f, 0x010101e5, 0x7f0400a8, 0x7f0400a9, 0x7f0400ac,
            0x7f0400ad, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b3,
            0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f0400b7, 0x7f0400b8,
            0x7f0400b9, 0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0400c2,
            0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6,
            0x7f0400d7, 0x7f0400d8, 0x7f04017d, 0x7f0401d8, 0x7f0401e4,
            0x7f0401e9, 0x7f040365, 0x7f040385, 0x7f040388, 0x7f040394,
            0x7f040417, 0x7f040420
    };
    /**
     * Seven entries. 0x7f04037d and 0x7f04039d also appear in resIds69, at positions 1 and 2 there
     * but 4 and 6 here.
     */
    public static final int[] resIds27 = new int[]{
            0x7f0400a7, 0x7f0400ba, 0x7f0400bb, 0x7f0400bc, 0x7f04037d,
            0x7f04039b, 0x7f04039d
    };
    /**
     * Three entries. 0x7f0401fb lies between the first two values and is absent here; it appears
     * in resIds63 instead.
     */
    public static final int[] resIds28 = new int[]{
            0x7f0401fa, 0x7f0401fc, 0x7f0401fd
    };
    public static final int[] resIds29 = new int[]{
            0x7f0400ce, 0x7f0400d1
    };
    public static final int[] resIds30 = new int[]{
            0x7f0400cf, 0x7f0402ad, 0x7f04037e
    };
    /**
     * 20 entries. Consecutive values 0x7f04018c to 0x7f040192 fill positions 3 to 9.
     */
    public static final int[] resIds31 = new int[]{
            0x7f0400dd, 0x7f0400de, 0x7f04010e, 0x7f04018c, 0x7f04018d,
            0x7f04018e, 0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192,
            0x7f040195, 0x7f0401c6, 0x7f0402b9, 0x7f040371, 0x7f040373,
            0x7f0403be, 0x7f040439, 0x7f04043b, 0x7f04043c, 0x7f040446
    };
    /**
     * Two entries; valid indices are 0 and 1.
     */
    public static final int[] resIds32 = new int[]{
            0x7f040233, 0x7f040234
    };
    /**
     * Five entries: three 0x0101 values then two 0x7f04 values, at positions 3 and 4.
     */
    public static final int[] resIds33 = new int[]{
            0x010101a5, 0x0101031f, 0x01010647, 0x7f040034, 0x7f040221
    };
    public static final int[] resIds34 = new int[]{
            0x01010107, 0x7f040081, 0x7f040088, 0x7f040089
    };
    /**
     * 124 entries. Positions 0 to 26 hold 0x0101 values, and 0x7f040038 is at position 27. In
     * resIds38 the same id is at position 29, because that array adds 0x010101b5 and 0x010101b6
     * earlier on, so an index counted for one of these arrays cannot be reused for the other.
     */
    public static final int[] resIds35 = new int[]{
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5,
            0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
            0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320,
            0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6,
            0x010103fa, 0x01010440, 0x7f040038, 0x7f040039, 0x7f040059,
            0x7f04005a, 0x7f04005b, 0x7f0400a3, 0x7f0400fc, 0x7f0400fd,
            0x7f040158, 0x7f0401a7, 0x7f0401a8, 0x7f0401a9, 0x7f0401aa,
            0x7f0401ab, 0x7f0401ac, 0x7f0401ad, 0x7f0401ae, 0x7f0401af,
            0x7f0401b0, 0x7f0401b1, 0x7f0401b2, 0x7f0401b3, 0x7f0401b5,
            0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9, 0x7f0401ce,
            0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239,
            0x7f04023a, 0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e,
            0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243,
            0x7f040244, 0x7f040245, 0x7f040246, 0x7f040247, 0x7f040248,
            0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024d,
            0x7f04024e, 0x7f04024f, 0x7f040250, 0x7f040251, 0x7f040252,
            0x7f040253, 0x7f040254, 0x7f040255, 0x7f040256, 0x7f040257,
            0x7f040258, 0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c,
            0x7f04025d, 0x7f04025e, 0x7f04025f, 0x7f040260, 0x7f040261,
            0x7f040262, 0x7f040264, 0x7f040265, 0x7f040269, 0x7f04026a,
            0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f,
            0x7f040272, 0x7f04027c, 0x7f0402f7, 0x7f0402f8, 0x7f040328,
            0x7f040330, 0x7f040335, 0x7f040350, 0x7f040351, 0x7f040352,
            0x7f040459, 0x7f04045b, 0x7f04045d, 0x7f04047a
    };
    /**
     * 115 entries. Positions 0 to 24 are 0x0101 values, so 0x7f040059 lands at position 25 here,
     * against 29 in resIds35 and 9 in resIds60.
     */
    public static final int[] resIds36 = new int[]{
            0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8,
            0x010100d9, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f6,
            0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
            0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4,
            0x010103b5, 0x010103b6, 0x01010440, 0x0101053b, 0x0101053c,
            0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f0400a3, 0x7f0400c6,
            0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 0x7f0400f9,
            0x7f0400fc, 0x7f0400fd, 0x7f0401a7, 0x7f0401a8, 0x7f0401a9,
            0x7f0401aa, 0x7f0401ab, 0x7f0401ac, 0x7f0401ad, 0x7f0401ae,
            0x7f0401af, 0x7f0401b0, 0x7f0401b1, 0x7f0401b2, 0x7f0401b3,
            0x7f0401b5, 0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9,
            0x7f0401ce, 0x7f04022c, 0x7f040235, 0x7f040236, 0x7f040237,
            0x7f040238, 0x7f040239, 0x7f04023a, 0x7f04023b, 0x7f04023c,
            0x7f04023d, 0x7f04023e, 0x7f04023f, 0x7f040240, 0x7f040241,
            0x7f040242, 0x7f040243, 0x7f040244, 0x7f040245, 0x7f040246,
            0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b,
            0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f, 0x7f040250,
            0x7f040251, 0x7f040252, 0x7f040253, 0x7f040254, 0x7f040255,
            0x7f040256, 0x7f040257, 0x7f040258, 0x7f040259, 0x7f04025a,
            0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f04025e, 0x7f04025f,
            0x7f040260, 0x7f040261, 0x7f040262, 0x7f040264, 0x7f040265,
            0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d,
            0x7f04026e, 0x7f04026f, 0x7f040272, 0x7f040277, 0x7f04027c
    };
    /**
     * Two entries; valid indices are 0 and 1.
     */
    public static final int[] resIds37 = new int[]{
            0x7f0400ff, 0x7f040334
    };
    /**
     * 122 entries. It omits 0x7f040247 and 0x7f04025e, which resIds35 includes, so from those
     * points on its positions differ again from resIds35.
     */
    public static final int[] resIds38 = new int[]{
            0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5,
            0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f,
            0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6,
            0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f040038,
            0x7f040039, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f0400a3,
            0x7f0400f8, 0x7f0400fc, 0x7f0400fd, 0x7f040142, 0x7f040158,
            0x7f0401a7, 0x7f0401a8, 0x7f0401a9, 0x7f0401aa, 0x7f0401ab,
            0x7f0401ac, 0x7f0401ad, 0x7f0401ae, 0x7f0401af, 0x7f0401b0,
            0x7f0401b1, 0x7f0401b2, 0x7f0401b3, 0x7f0401b5, 0x7f0401b6,
            0x7f0401b7, 0x7f0401b8, 0x7f0401b9, 0x7f0401ce, 0x7f040235,
            0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023a,
            0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f04023f,
            0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243, 0x7f040244,
            0x7f040245, 0x7f040246, 0x7f040248, 0x7f040249, 0x7f04024a,
            0x7f04024b, 0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f,
            0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f040254,
            0x7f040255, 0x7f040256, 0x7f040257, 0x7f040258, 0x7f040259,
            0x7f04025a, 0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f04025f,
            0x7f040260, 0x7f040261, 0x7f040262, 0x7f040264, 0x7f040265,
            0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d,
            0x7f04026e, 0x7f04026f, 0x7f040272, 0x7f04027c, 0x7f0402f7,
            0x7f0402f8, 0x7f040328, 0x7f040330, 0x7f040335, 0x7f040352,
            0x7f04045b, 0x7f04045d
    };
    /**
     * Two entries; valid indices are 0 and 1.
     */
    public static final int[] resIds39 = new int[]{
            0x7f040220, 0x7f0403bc
    };
    /**
     * Seven entries, starting with the same 0x010100b3 that is the sole entry of resIds2.
     */
    public static final int[] resIds40 = new int[]{
            0x010100b3, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040263,
            0x7f040270, 0x7f040271
    };
    /**
     * Eleven entries. 0x7f04012c lies within the run 0x7f040126 to 0x7f04012f but is not included
     * here; it appears in resIds1 instead.
     */
    public static final int[] resIds41 = new int[]{
            0x7f040041, 0x7f040126, 0x7f040127, 0x7f040128, 0x7f040129,
            0x7f04012a, 0x7f04012b, 0x7f04012d, 0x7f04012e, 0x7f04012f,
            0x7f0402d2
    };
    public static final int[] resIds42 = new int[]{
            0x7f04003f, 0x7f040040, 0x7f040058, 0x7f0400e0, 0x7f04015d,
            0x7f0401ca, 0x7f0403a4, 0x7f040427
    };
    /**
     * Six entries, with 0x7f04016f at position 1.
     */
    public static final int[] resIds43 = new int[]{
            0x7f0400dc, 0x7f04016f, 0x7f040193, 0x7f0401d8, 0x7f040394,
            0x7f040399
    };
    /**
     * Two entries. Its first value, 0x7f04005c, is also the only entry of resIds46.
     */
    public static final int[] resIds44 = new int[]{
            0x7f04005c, 0x7f04005d
    };
    /**
     * 17 entries. 0x0101000e at position 0 is also position 0 of resIds80, resIds106 and
     * resIds120.
     */
    public static final int[] resIds45 = new int[]{
            0x0101000e, 0x7f040053, 0x7f040054, 0x7f04006a, 0x7f04016f,
            0x7f04017d, 0x7f04019b, 0x7f04019c, 0x7f0401d8, 0x7f0401e2,
            0x7f0402b7, 0x7f04034c, 0x7f040365, 0x7f040385, 0x7f040388,
            0x7f040394, 0x7f04046f
    };
    /**
     * Single entry, matching position 0 of resIds44.
     */
    public static final int[] resIds46 = new int[]{
            0x7f04005c
    };
    public static final int[] resIds47 = new int[]{
            0x7f040215, 0x7f040281
    };
    public static final int[] resIds48 = new int[]{
            0x7f0401bc, 0x7f0401bd, 0x7f0401be, 0x7f0401bf, 0x7f0401c0,
            0x7f0401c1, 0x7f0401c2
    };
    /**
     * Ten entries: five 0x0101 values at positions 0 to 4, then five 0x7f04 values.
     */
    public static final int[] resIds49 = new int[]{
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
            0x7f0401ba, 0x7f0401c3, 0x7f0401c4, 0x7f0401c5, 0x7f040463
    };
    public static final int[] resIds50 = new int[]{
            0x01010109, 0x01010200, 0x7f0401c7
    };
    /**
     * Twelve entries, all in the 0x0101 range.
     */
    public static final int[] resIds51 = new int[]{
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3,
            0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511,
            0x01010512, 0x01010513
    };
    public static final int[] resIds52 = new int[]{
            0x010101a5, 0x01010514
    };
    /**
     * 14 entries. Any index used with it must be between 0 and 13.
     */
    public static final int[] resIds53 = new int[]{
            0x7f040036, 0x7f040067, 0x7f04007b, 0x7f04010f, 0x7f040123,
            0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f040317,
            0x7f040367, 0x7f040368, 0x7f040369, 0x7f04047c
    };
    /**
     * Four entries. The same four values close resIds23, at positions 12 to 15 there.
     */
    public static final int[] resIds54 = new int[]{
            0x7f040319, 0x7f04031b, 0x7f04031c, 0x7f04031f
    };
    /**
     * 19 entries. It starts with 0x0101031f, 0x01010320 and 0x01010321. resIds56 and resIds58 skip
     * the last two, so ids after them sit two positions earlier in those arrays.
     */
    public static final int[] resIds55 = new int[]{
            0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323,
            0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
            0x010103fa, 0x01010440, 0x7f040125, 0x7f0401c9, 0x7f0402f7,
            0x7f0402f9, 0x7f040459, 0x7f04045b, 0x7f04045d
    };
    /**
     * 21 entries. Its first 16 values match the first 16 of resIds58. From position 16 onward this
     * array holds 0x7f04047e to 0x7f040482, while resIds58 holds 0x7f04047d to 0x7f040481, so
     * position 16 reads 0x7f04047e here but 0x7f04047d there.
     */
    public static final int[] resIds56 = new int[]{
            0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440,
            0x7f040125, 0x7f0401c9, 0x7f0402f7, 0x7f0402f9, 0x7f04045b,
            0x7f04045d, 0x7f04047e, 0x7f04047f, 0x7f040480, 0x7f040481,
            0x7f040482
    };
    /**
     * Twelve entries. 0x7f040329 lies between the values at positions 5 and 6 and is not included.
     */
    public static final int[] resIds57 = new int[]{
            0x7f040125, 0x7f040158, 0x7f0401c9, 0x7f04021e, 0x7f0402f9,
            0x7f040328, 0x7f04032a, 0x7f04032b, 0x7f04032c, 0x7f04032d,
            0x7f04039e, 0x7f04045b
    };
    /**
     * 21 entries. It differs from resIds56 only in its tail, as described there; both arrays have
     * the same length, so a bounds check alone will not catch a mix-up between them.
     */
    public static final int[] resIds58 = new int[]{
            0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325,
            0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440,
            0x7f040125, 0x7f0401c9, 0x7f0402f7, 0x7f0402f9, 0x7f04045b,
            0x7f04045d, 0x7f04047d, 0x7f04047e, 0x7f04047f, 0x7f040480,
            0x7f040481
    };
    /**
     * 13 entries. Three consecutive runs, 0x7f0402f9 to 0x7f0402fb, 0x7f040460 to 0x7f040462 and
     * 0x7f040477 to 0x7f040479, make up nine of them.
     */
    public static final int[] resIds59 = new int[]{
            0x7f0401c9, 0x7f0402f9, 0x7f0402fa, 0x7f0402fb, 0x7f04030c,
            0x7f04030e, 0x7f04030f, 0x7f040460, 0x7f040461, 0x7f040462,
            0x7f040477, 0x7f040478, 0x7f040479
    };
    /**
     * 76 entries, positions 0 to 75. Nine 0x0101 values come first, so 0x7f040059 is at position
     * 9. 0x7f040257 is absent, which puts 0x7f040258 at the position 0x7f040257 holds in resIds35.
     */
    public static final int[] resIds60 = new int[]{
            0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8,
            0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f040059,
            0x7f04005a, 0x7f04005b, 0x7f0400a3, 0x7f0400fc, 0x7f0400fd,
            0x7f0401ce, 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238,
            0x7f040239, 0x7f04023a, 0x7f04023b, 0x7f04023c, 0x7f04023d,
            0x7f04023e, 0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242,
            0x7f040243, 0x7f040244, 0x7f040245, 0x7f040246, 0x7f040247,
            0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c,
            0x7f04024d, 0x7f04024e, 0x7f04024f, 0x7f040250, 0x7f040251,
            0x7f040252, 0x7f040253, 0x7f040254, 0x7f040255, 0x7f040256,
            0x7f040258, 0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c,
            0x7f04025d, 0x7f04025e, 0x7f04025f, 0x7f040260, 0x7f040261,
            0x7f040262, 0x7f040264, 0x7f040265, 0x7f040269, 0x7f04026a,
            0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f,
            0x7f040272, 0x7f04027c, 0x7f0402b6, 0x7f0402bb, 0x7f0402d5,
            0x7f0402d9
    };
    /**
     * Nine entries. 0x010100c4 is at position 1 here but at position 0 of resIds35, resIds36,
     * resIds38, resIds60, resIds100 and resIds129.
     */
    public static final int[] resIds61 = new int[]{
            0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128,
            0x7f04014e, 0x7f040153, 0x7f0402cf, 0x7f040393
    };
    /**
     * Four entries, all in the 0x0101 range.
     */
    public static final int[] resIds62 = new int[]{
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };
    public static final int[] resIds63 = new int[]{
            0x7f0401f7, 0x7f0401fb
    };
    public static final int[] resIds64 = new int[]{
            0x010102ac, 0x010102ad
    };
    public static final int[] resIds65 = new int[]{
            0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f
    };
    /**
     * Five consecutive values, 0x7f040296 to 0x7f04029a, at positions 0 to 4.
     */
    public static final int[] resIds66 = new int[]{
            0x7f040296, 0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a
    };
    public static final int[] resIds67 = new int[]{
            0x01010220
    };
    /**
     * 21 entries: six 0x0101 values, then fifteen 0x7f04 values starting at position 6.
     */
    public static final int[] resIds68 = new int[]{
            0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
            0x010101e5, 0x7f040053, 0x7f040054, 0x7f040117, 0x7f04016f,
            0x7f0401e3, 0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401ea,
            0x7f0401eb, 0x7f040365, 0x7f040385, 0x7f040388, 0x7f0403bf,
            0x7f0403c0
    };
    public static final int[] resIds69 = new int[]{
            0x7f0400a6, 0x7f04037d, 0x7f04039d
    };
    /**
     * Ten entries. The last three, 0x7f04048e to 0x7f040490, are larger than every value in
     * resIds18.
     */
    public static final int[] resIds70 = new int[]{
            0x0101020d, 0x7f040135, 0x7f040136, 0x7f040137, 0x7f040138,
            0x7f040308, 0x7f040357, 0x7f04048e, 0x7f04048f, 0x7f040490
    };
    public static final int[] resIds71 = new int[]{
            0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f040205,
            0x7f04020e, 0x7f04020f, 0x7f040216, 0x7f040217, 0x7f04021b
    };
    /**
     * Twelve entries. It holds 0x7f0403b9, the value resIds12 lacks, at position 9.
     */
    public static final int[] resIds72 = new int[]{
            0x010101e5, 0x7f040094, 0x7f0400a8, 0x7f0400aa, 0x7f0400ab,
            0x7f0400ac, 0x7f040365, 0x7f040385, 0x7f040388, 0x7f0403b9,
            0x7f0403bf, 0x7f0403c0
    };
    /**
     * Holds the same two values as resIds74 and is a separate array object; 0x7f040470 at position
     * 1 is also the only entry of resIds115.
     */
    public static final int[] resIds73 = new int[]{
            0x7f040088, 0x7f040470
    };
    /**
     * Same contents as resIds73, so an index valid for one, 0 or 1, is valid for the other and
     * reads the same value.
     */
    public static final int[] resIds74 = new int[]{
            0x7f040088, 0x7f040470
    };
    /**
     * Two entries. The same pair of ids occurs, adjacent and in this order, in several longer
     * arrays, including resIds23, resIds26, resIds68, resIds91, resIds105 and resIds120.
     */
    public static final int[] resIds75 = new int[]{
            0x7f040385, 0x7f040388
    };
    /**
     * Three entries. It differs from resIds77 only at position 0; positions 1 and 2 hold the same
     * values in both.
     */
    public static final int[] resIds76 = new int[]{
            0x010104b6, 0x0101057f, 0x7f040280
    };
    public static final int[] resIds77 = new int[]{
            0x01010034, 0x0101057f, 0x7f040280
    };
    public static final int[] resIds78 = new int[]{
            0x7f0400d0, 0x7f04021f
    };
    public static final int[] resIds79 = new int[]{
            0x7f040301, 0x7f0403c5, 0x7f04043a
    };
    public static final int[] resIds80 = new int[]{
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df,
            0x010101e0
    };
    /**
     * 23 entries: thirteen 0x0101 values at positions 0 to 12, then ten 0x7f04 values at positions
     * 13 to 22.
     */
    public static final int[] resIds81 = new int[]{
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194,
            0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3,
            0x010101e4, 0x010101e5, 0x0101026f, 0x7f040010, 0x7f040022,
            0x7f040025, 0x7f040035, 0x7f040100, 0x7f0401ea, 0x7f0401eb,
            0x7f04030b, 0x7f04038e, 0x7f04044c
    };
    /**
     * Nine entries. The six consecutive values 0x0101012c to 0x01010131 fill positions 1 to 6.
     */
    public static final int[] resIds82 = new int[]{
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f,
            0x01010130, 0x01010131, 0x7f04034b, 0x7f0403c1
    };
    public static final int[] resIds83 = new int[]{
            0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402de,
            0x7f0402df
    };
    public static final int[] resIds84 = new int[]{
            0x7f040038, 0x7f040039, 0x7f040158, 0x7f0402f6, 0x7f0402f8,
            0x7f040328, 0x7f040350, 0x7f040351, 0x7f040352, 0x7f04045b
    };
    public static final int[] resIds85 = new int[]{
            0x7f04030d, 0x7f040310
    };
    public static final int[] resIds86 = new int[]{
            0x7f04003c, 0x7f040124, 0x7f04022c, 0x7f0402e0, 0x7f0402f7,
            0x7f040395
    };
    public static final int[] resIds87 = new int[]{
            0x7f040139, 0x7f04022d
    };
    public static final int[] resIds88 = new int[]{
            0x7f0403f6, 0x7f0403f7, 0x7f0403f8
    };
    public static final int[] resIds89 = new int[]{
            0x7f040053, 0x7f04016f, 0x7f040204, 0x7f040209, 0x7f04020a,
            0x7f04020d, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f040224,
            0x7f0402d0
    };
    public static final int[] resIds90 = new int[]{
            0x7f0401d1, 0x7f0402d1
    };
    /**
     * 23 entries. 0x7f04016f is at position 3 here but at position 1 in resIds89, again showing
     * positions are per array.
     */
    public static final int[] resIds91 = new int[]{
            0x010100d4, 0x010100dd, 0x0101011f, 0x7f04016f, 0x7f0401d1,
            0x7f040204, 0x7f040206, 0x7f040208, 0x7f040209, 0x7f04020a,
            0x7f04020b, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211,
            0x7f040212, 0x7f040213, 0x7f040214, 0x7f040218, 0x7f04021b,
            0x7f0402d0, 0x7f040385, 0x7f040388
    };
    public static final int[] resIds92 = new int[]{
            0x7f0400cc, 0x7f0403f4
    };
    /**
     * 19 entries. The run 0x7f0403a8 to 0x7f0403ac fills positions 11 to 15.
     */
    public static final int[] resIds93 = new int[]{
            0x7f040042, 0x7f040155, 0x7f040156, 0x7f040157, 0x7f04027f,
            0x7f0402b2, 0x7f0402ba, 0x7f0402fc, 0x7f040306, 0x7f040312,
            0x7f040366, 0x7f0403a8, 0x7f0403a9, 0x7f0403aa, 0x7f0403ab,
            0x7f0403ac, 0x7f04044d, 0x7f04044e, 0x7f04044f
    };
    public static final int[] resIds94 = new int[]{
            0x01010176, 0x010102c9, 0x7f040316
    };
    public static final int[] resIds95 = new int[]{
            0x7f0403b6
    };
    public static final int[] resIds96 = new int[]{
            0x010100dc, 0x0101031f, 0x7f040257, 0x7f0402f7, 0x7f04047a
    };
    /**
     * Single entry. The same value is position 1 of resIds30.
     */
    public static final int[] resIds97 = new int[]{
            0x7f0402ad
    };
    public static final int[] resIds98 = new int[]{
            0x7f0402d7, 0x7f040473
    };
    public static final int[] resIds99 = new int[]{
            0x7f040318, 0x7f04031e
    };
    public static final int[] resIds100 = new int[]{
            0x010100c4, 0x010100eb, 0x010100f1, 0x7f04019d, 0x7f04019e,
            0x7f04019f, 0x7f0401a0, 0x7f0401a1, 0x7f04022e, 0x7f040364,
            0x7f0403a3, 0x7f0403ae
    };
    public static final int[] resIds101 = new int[]{
            0x7f040200
    };
    public static final int[] resIds102 = new int[]{
            0x7f040063
    };
    /**
     * 17 entries: four 0x0101 values, then thirteen 0x7f04 values starting at position 4.
     */
    public static final int[] resIds103 = new int[]{
            0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f0400d2,
            0x7f0400f7, 0x7f04013b, 0x7f0401cc, 0x7f0401ec, 0x7f04022b,
            0x7f040353, 0x7f040354, 0x7f040374, 0x7f040375, 0x7f0403c3,
            0x7f0403cc, 0x7f04047b
    };
    /**
     * Ten entries. 0x7f040117 is skipped between positions 4 and 5; it appears in resIds68.
     */
    public static final int[] resIds104 = new int[]{
            0x7f040112, 0x7f040113, 0x7f040114, 0x7f040115, 0x7f040116,
            0x7f040118, 0x7f040119, 0x7f04011a, 0x7f04011b, 0x7f04011c
    };
    public static final int[] resIds105 = new int[]{
            0x7f040107, 0x7f040108, 0x7f040109, 0x7f04010a, 0x7f04010b,
            0x7f04010c, 0x7f04010d, 0x7f040385, 0x7f040388, 0x7f0403bf,
            0x7f0403c0
    };
    /**
     * 22 entries, positions 0 to 21, with five 0x0101 values first.
     */
    public static final int[] resIds106 = new int[]{
            0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df,
            0x7f0401cf, 0x7f0401d0, 0x7f040222, 0x7f040223, 0x7f040428,
            0x7f040429, 0x7f04042a, 0x7f04042b, 0x7f04042c, 0x7f040430,
            0x7f040431, 0x7f040432, 0x7f040436, 0x7f040451, 0x7f040452,
            0x7f040453, 0x7f040455
    };
    public static final int[] resIds107 = new int[]{
            0x7f0403a0, 0x7f0403a1, 0x7f0403a2
    };
    /**
     * Eight entries, with one 0x0101 value at position 0.
     */
    public static final int[] resIds108 = new int[]{
            0x0101011f, 0x7f040023, 0x7f04003a, 0x7f040050, 0x7f040053,
            0x7f040054, 0x7f04016f, 0x7f0402b3
    };
    public static final int[] resIds109 = new int[]{
            0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f04033c
    };
    /**
     * Two entries. 0x7f0400fe at position 1 here is position 0 of resIds126.
     */
    public static final int[] resIds110 = new int[]{
            0x010100d0, 0x7f0400fe
    };
    public static final int[] resIds111 = new int[]{
            0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c,
            0x0101030d
    };
    /**
     * Single entry, the same id found at position 0 of resIds10 and position 1 of resIds9.
     */
    public static final int[] resIds112 = new int[]{
            0x01010199
    };
    public static final int[] resIds113 = new int[]{
            0x7f04013c
    };
    /**
     * 14 entries. Three 0x0101 values come first, so the first 0x7f04 value is at position 3.
     */
    public static final int[] resIds114 = new int[]{
            0x01010124, 0x01010125, 0x01010142, 0x7f040397, 0x7f0403a7,
            0x7f0403d1, 0x7f0403d2, 0x7f0403d6, 0x7f04042d, 0x7f04042e,
            0x7f04042f, 0x7f040450, 0x7f040457, 0x7f040458
    };
    /**
     * Single entry; only index 0 is valid.
     */
    public static final int[] resIds115 = new int[]{
            0x7f040470
    };
    public static final int[] resIds116 = new int[]{
            0x01010002, 0x010100f2, 0x0101014f
    };
    /**
     * 26 entries. 0x7f0403f0 is absent, so position 22 holds 0x7f0403ef and position 23 jumps to
     * 0x7f0403f1.
     */
    public static final int[] resIds117 = new int[]{
            0x7f0403d9, 0x7f0403da, 0x7f0403db, 0x7f0403dc, 0x7f0403dd,
            0x7f0403de, 0x7f0403df, 0x7f0403e0, 0x7f0403e1, 0x7f0403e2,
            0x7f0403e3, 0x7f0403e4, 0x7f0403e5, 0x7f0403e6, 0x7f0403e7,
            0x7f0403e8, 0x7f0403e9, 0x7f0403ea, 0x7f0403eb, 0x7f0403ec,
            0x7f0403ed, 0x7f0403ee, 0x7f0403ef, 0x7f0403f1, 0x7f0403f2,
            0x7f0403f3
    };
    /**
     * 16 entries: twelve 0x0101 values at positions 0 to 11, then four 0x7f04 values.
     */
    public static final int[] resIds118 = new int[]{
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a,
            0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164,
            0x010103ac, 0x01010585, 0x7f0401bb, 0x7f0401c4, 0x7f0403f9,
            0x7f04041b
    };
    public static final int[] resIds119 = new int[]{
            0x7f040419
    };
    /**
     * 65 entries, positions 0 to 64, the exact length needed by the largest index value declared
     * above. Five 0x0101 values come first, so 0x7f040070 is at position 5.
     */
    public static final int[] resIds120 = new int[]{
            0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150,
            0x7f040070, 0x7f040071, 0x7f040072, 0x7f040073, 0x7f040074,
            0x7f040075, 0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079,
            0x7f04007a, 0x7f04011d, 0x7f04011e, 0x7f04011f, 0x7f040120,
            0x7f040121, 0x7f040122, 0x7f040175, 0x7f040176, 0x7f040177,
            0x7f040178, 0x7f040179, 0x7f04017a, 0x7f040181, 0x7f040182,
            0x7f040183, 0x7f040184, 0x7f040185, 0x7f040186, 0x7f040187,
            0x7f04018b, 0x7f0401d3, 0x7f0401d4, 0x7f0401d5, 0x7f0401d6,
            0x7f0401db, 0x7f0401dc, 0x7f0401dd, 0x7f0401de, 0x7f040323,
            0x7f040324, 0x7f040325, 0x7f040326, 0x7f040327, 0x7f040331,
            0x7f040332, 0x7f040333, 0x7f040348, 0x7f040349, 0x7f04034a,
            0x7f040385, 0x7f040388, 0x7f0403b1, 0x7f0403b2, 0x7f0403b3,
            0x7f0403b4, 0x7f0403b5, 0x7f0403c9, 0x7f0403ca, 0x7f0403cb
    };
    public static final int[] resIds121 = new int[]{
            0x01010034, 0x7f04017b, 0x7f04017c
    };
    /**
     * 30 entries, positions 0 to 29. Eight consecutive values from 0x7f04043d to 0x7f040444 close
     * the array.
     */
    public static final int[] resIds122 = new int[]{
            0x010100af, 0x01010140, 0x7f040082, 0x7f0400da, 0x7f0400db,
            0x7f040101, 0x7f040102, 0x7f040103, 0x7f040104, 0x7f040105,
            0x7f040106, 0x7f040293, 0x7f040294, 0x7f0402b4, 0x7f0402d0,
            0x7f0402ff, 0x7f040300, 0x7f04033c, 0x7f0403c4, 0x7f0403c6,
            0x7f0403c7, 0x7f040439, 0x7f04043d, 0x7f04043e, 0x7f04043f,
            0x7f040440, 0x7f040441, 0x7f040442, 0x7f040443, 0x7f040444
    };
    /**
     * Seven entries. The single 0x7f04 value is last, at position 6.
     */
    public static final int[] resIds123 = new int[]{
            0x01010034, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140,
            0x0101014f, 0x7f040053
    };
    public static final int[] resIds124 = new int[]{
            0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324,
            0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa,
            0x01010440, 0x7f040459
    };
    /**
     * Eleven entries. Any index used with it must be between 0 and 10.
     */
    public static final int[] resIds125 = new int[]{
            0x010100d0, 0x7f040049, 0x7f0400fa, 0x7f0400fb, 0x7f040167,
            0x7f04022d, 0x7f0402f4, 0x7f040328, 0x7f0403af, 0x7f04045a,
            0x7f04045c
    };
    public static final int[] resIds126 = new int[]{
            0x7f0400fe, 0x7f040360, 0x7f040361, 0x7f040362, 0x7f040363
    };
    /**
     * Five entries. 0x01010000 is smaller than every other value in this class, so it sorts to
     * position 0.
     */
    public static final int[] resIds127 = new int[]{
            0x01010000, 0x010100da, 0x7f04031a, 0x7f04031d, 0x7f040425
    };
    public static final int[] resIds128 = new int[]{
            0x010100d4, 0x7f040053, 0x7f040054
    };
    /**
     * Single entry; only index 0 is valid.
     */
    public static final int[] resIds129 = new int[]{
            0x010100c4
    };
    /**
     * Three entries, all in the 0x0101 range. Valid indices are 0, 1 and 2.
     */
    public static final int[] resIds130 = new int[]{
            0x010100d0, 0x010100f2, 0x010100f3
    };
}
