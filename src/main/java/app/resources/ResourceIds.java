/*
 * Holds two kinds of public static data that callers combine: int arrays of attribute ids named
 * styleableN, and int fields named styleableNIndexK whose value is a position inside array
 * styleableN. A lookup reads styleableN[styleableNIndexK]. For example, styleable24Index7 is 7,
 * and styleable24[7] is 2130968783. Index fields without an initializer take Java's default of 0,
 * so they name the first slot. Nothing here is final, so every value is shared by all code that
 * touches the class. All initializers are literals that run once, in textual order, when the class
 * is first initialized, and none depends on another.
 */
package app.resources;

/**
 * Attribute id arrays and, for each array, the positions of its attributes.
 */
public abstract class ResourceIds {
   /**
    * Only the name ties an index field to its array, and the declarations mix arrays, so search by
    * the styleableN prefix rather than by place in the file. This field selects styleable24[7],
    * which is 2130968783, the eighth of that array's 24 entries.
    */
   public static int styleable24Index7 = 7;
   /**
    * styleable29 has 42 entries, so its valid positions are 0 to 41; position 31 holds 2130968923.
    * Because the field is not final, it is not a compile-time constant, so callers read its
    * current value at run time instead of a copy fixed when they were compiled.
    */
   public static int styleable29Index31 = 31;
   /**
    * styleable34 has 24 entries. Position 22 holds 2130970192 and position 23, the last, holds
    * 2130970195, so any index of 24 or more into this array throws ArrayIndexOutOfBoundsException.
    */
   public static int styleable34Index22 = 22;
   /**
    * styleable75 holds four ids; positions 2 and 3 read 2130969915 and 2130969972. Position 0 is
    * named by styleable75Index0, which has no initializer.
    */
   public static int styleable75Index2 = 2;
   /**
    * Selects styleable132[6], which is 16843098, the last of the seven values below 2130968805
    * that open that array.
    */
   public static int styleable132Index6 = 6;
   /**
    * styleable132 has 74 entries, so its valid positions run from 0 to 73; position 58 holds
    * 2130969810.
    */
   public static int styleable132Index58 = 58;
   public static int styleable24Index8 = 8;
   public static int styleable29Index32 = 32;
   public static int styleable34Index23 = 23;
   public static int styleable75Index3 = 3;
   /**
    * Left at its default of 0, so it picks styleable82[0], which is 2130968838. styleable82 has
    * only two entries, and styleable82Index1 picks the other, 2130970253.
    */
   public static int styleable82Index0;
   public static int styleable132Index7 = 7;
   public static int styleable132Index59 = 59;
   public static int styleable24Index9 = 9;
   public static int styleable29Index33 = 33;
   public static int styleable82Index1 = 1;
   /**
    * styleable112 has a single entry, 2130968785, so 0 is its only valid position, and this field,
    * at its default of 0, selects it.
    */
   public static int styleable112Index0;
   /**
    * Selects styleable129[0], which is 2130970051. styleable129 has 27 entries, and its fields
    * name every position from 0 to 26.
    */
   public static int styleable129Index0;
   public static int styleable132Index8 = 8;
   /**
    * Position 60 of styleable132 holds 2130969845, the middle one of three consecutive ids,
    * 2130969844 to 2130969846, at positions 59 to 61.
    */
   public static int styleable132Index60 = 60;
   public static int styleable24Index10 = 10;
   public static int styleable29Index34 = 34;
   /**
    * styleable35 is a two-entry array; this default-0 field and styleable35Index1 together cover
    * both of its positions.
    */
   public static int styleable35Index0;
   /**
    * styleable76 has 11 entries, and its fields here name positions 1 to 5 and 7 to 10; position 1
    * holds 2130968734. Neither position 0, holding 16843277, nor position 6 has a field in this
    * class.
    */
   public static int styleable76Index1 = 1;
   public static int styleable129Index1 = 1;
   public static int styleable132Index9 = 9;
   public static int styleable132Index61 = 61;
   public static int styleable24Index11 = 11;
   public static int styleable29Index35 = 35;
   public static int styleable35Index1 = 1;
   public static int styleable76Index2 = 2;
   /**
    * styleable83 holds just 2130969923 and 2130969931. The same two ids sit at positions 21 and 22
    * of styleable24, 37 and 38 of styleable29, and 62 and 63 of styleable132. An index therefore
    * means something only with its own array: styleable83Index0 is 0, but the same id sits at 37
    * in styleable29.
    */
   public static int styleable83Index0;
   public static int styleable129Index2 = 2;
   public static int styleable132Index10 = 10;
   /**
    * Position 64 of styleable132 holds 2130970001, the first of seven consecutive ids, 2130970001
    * to 2130970007, at positions 64 to 70. The field names for this array jump from 61 to 64, so
    * positions 62 and 63 have no field of their own.
    */
   public static int styleable132Index64 = 64;
   public static int styleable24Index12 = 12;
   public static int styleable29Index36 = 36;
   public static int styleable76Index3 = 3;
   public static int styleable83Index1 = 1;
   public static int styleable129Index3 = 3;
   public static int styleable132Index11 = 11;
   public static int styleable132Index65 = 65;
   /**
    * Selects styleable20[0], which is 2130968712. styleable20 has 27 entries, and fields
    * styleable20Index0 to styleable20Index26 each name their own position.
    */
   public static int styleable20Index0;
   public static int styleable24Index13 = 13;
   public static int styleable29Index37 = 37;
   public static int styleable76Index4 = 4;
   /**
    * styleable115 has ten entries, each named by a field from 0 to 9; position 0 holds 2130969031.
    */
   public static int styleable115Index0;
   public static int styleable129Index4 = 4;
   public static int styleable132Index12 = 12;
   public static int styleable132Index66 = 66;
   public static int styleable20Index1 = 1;
   public static int styleable24Index14 = 14;
   /**
    * Position 39 of styleable29 holds 2130969947. The fields for this array step from 37 to 39, so
    * position 38, which holds 2130969931, has no field in this class.
    */
   public static int styleable29Index39 = 39;
   public static int styleable76Index5 = 5;
   /**
    * styleable84 has seven entries at positions 0 to 6. The first four are the consecutive ids
    * 2130970156 to 2130970159, and the last three are 2130970213 to 2130970215.
    */
   public static int styleable84Index0;
   public static int styleable115Index1 = 1;
   public static int styleable129Index5 = 5;
   public static int styleable132Index13 = 13;
   public static int styleable132Index67 = 67;
   public static int styleable20Index2 = 2;
   public static int styleable24Index15 = 15;
   public static int styleable29Index40 = 40;
   /**
    * Position 7 of styleable76 holds 2130969865. The fields for this array step from 5 to 7, which
    * leaves position 6, holding 2130969723, without a field.
    */
   public static int styleable76Index7 = 7;
   public static int styleable84Index1 = 1;
   public static int styleable115Index2 = 2;
   public static int styleable129Index6 = 6;
   public static int styleable132Index14 = 14;
   public static int styleable132Index68 = 68;
   public static int styleable20Index3 = 3;
   public static int styleable24Index16 = 16;
   public static int styleable29Index41 = 41;
   public static int styleable76Index8 = 8;
   public static int styleable84Index2 = 2;
   public static int styleable115Index3 = 3;
   public static int styleable129Index7 = 7;
   public static int styleable132Index15 = 15;
   public static int styleable132Index69 = 69;
   public static int styleable20Index4 = 4;
   public static int styleable24Index17 = 17;
   /**
    * styleable69 has two entries, 2130969381 and 2130969385; this default-0 field picks the first.
    */
   public static int styleable69Index0;
   public static int styleable76Index9 = 9;
   public static int styleable84Index3 = 3;
   public static int styleable115Index4 = 4;
   public static int styleable129Index8 = 8;
   public static int styleable132Index16 = 16;
   public static int styleable132Index70 = 70;
   public static int styleable20Index5 = 5;
   public static int styleable24Index18 = 18;
   /**
    * styleable30 has seven entries, and its fields cover positions 0 to 6 with no gaps; position 0
    * holds 2130968871.
    */
   public static int styleable30Index0;
   public static int styleable69Index1 = 1;
   public static int styleable76Index10 = 10;
   public static int styleable84Index4 = 4;
   public static int styleable115Index5 = 5;
   public static int styleable129Index9 = 9;
   public static int styleable132Index17 = 17;
   public static int styleable132Index71 = 71;
   public static int styleable20Index6 = 6;
   public static int styleable24Index19 = 19;
   public static int styleable30Index1 = 1;
   public static int styleable84Index5 = 5;
   public static int styleable115Index6 = 6;
   public static int styleable129Index10 = 10;
   public static int styleable132Index18 = 18;
   public static int styleable132Index72 = 72;
   public static int styleable20Index7 = 7;
   public static int styleable24Index20 = 20;
   public static int styleable30Index2 = 2;
   /**
    * styleable77 has ten entries, named by fields styleable77Index0 to styleable77Index9. Its
    * position 0 holds 16843191, which also opens the run 16843191 to 16843194 found at positions 1
    * to 4 of styleable74.
    */
   public static int styleable77Index0;
   public static int styleable84Index6 = 6;
   public static int styleable115Index7 = 7;
   public static int styleable129Index11 = 11;
   public static int styleable132Index19 = 19;
   public static int styleable132Index73 = 73;
   public static int styleable20Index8 = 8;
   public static int styleable24Index21 = 21;
   public static int styleable30Index3 = 3;
   /**
    * styleable71 has five entries at positions 0 to 4, each named by a field here. Position 4
    * holds 2130968734, an id that also appears in many other arrays at other positions.
    */
   public static int styleable71Index0;
   public static int styleable77Index1 = 1;
   public static int styleable115Index8 = 8;
   public static int styleable129Index12 = 12;
   public static int styleable132Index20 = 20;
   public static int styleable20Index9 = 9;
   /**
    * Position 23 is the last one in styleable24 and holds 2130969942. The fields for this array
    * run from 0 to 21 and then jump to 23, so position 22, holding 2130969931, has no field.
    */
   public static int styleable24Index23 = 23;
   public static int styleable30Index4 = 4;
   public static int styleable71Index1 = 1;
   public static int styleable77Index2 = 2;
   /**
    * styleable85 has three entries; this default-0 field picks 16843958.
    */
   public static int styleable85Index0;
   public static int styleable115Index9 = 9;
   public static int styleable129Index13 = 13;
   public static int styleable132Index21 = 21;
   /**
    * styleable133 has three entries: 16842804, 2130969166 and 2130969167. This field, at its
    * default of 0, picks 16842804.
    */
   public static int styleable133Index0;
   public static int styleable20Index10 = 10;
   public static int styleable30Index5 = 5;
   public static int styleable71Index2 = 2;
   public static int styleable77Index3 = 3;
   public static int styleable85Index1 = 1;
   public static int styleable129Index14 = 14;
   public static int styleable132Index22 = 22;
   public static int styleable133Index1 = 1;
   public static int styleable20Index11 = 11;
   public static int styleable30Index6 = 6;
   public static int styleable71Index3 = 3;
   public static int styleable77Index4 = 4;
   public static int styleable85Index2 = 2;
   /**
    * styleable116 has 11 entries. Its fields name positions 0 to 6 and then 9 and 10, so positions
    * 7 and 8, holding 2130969923 and 2130969931, have none. Position 0 holds 2130969018.
    */
   public static int styleable116Index0;
   public static int styleable129Index15 = 15;
   public static int styleable132Index23 = 23;
   public static int styleable133Index2 = 2;
   public static int styleable20Index12 = 12;
   /**
    * styleable48 has two entries, 2130968778 and 2130968779. styleable50 is a separate one-entry
    * array that holds 2130968778 alone.
    */
   public static int styleable48Index0;
   public static int styleable71Index4 = 4;
   public static int styleable77Index5 = 5;
   public static int styleable116Index1 = 1;
   public static int styleable129Index16 = 16;
   public static int styleable132Index24 = 24;
   public static int styleable20Index13 = 13;
   /**
    * This is the only field for styleable27 in this class; position 3 of that 13-entry array holds
    * 2130968844.
    */
   public static int styleable27Index3 = 3;
   /**
    * styleable31 has three entries, 2130969384, 2130969386 and 2130969387, each named by a field.
    */
   public static int styleable31Index0;
   public static int styleable48Index1 = 1;
   public static int styleable77Index6 = 6;
   /**
    * styleable86 has three entries and shares its last two, 16844159 and 2130969531, with
    * styleable85. Only the first entry differs: 16842804 here against 16843958 there.
    */
   public static int styleable86Index0;
   public static int styleable116Index2 = 2;
   public static int styleable129Index17 = 17;
   public static int styleable132Index25 = 25;
   public static int styleable20Index14 = 14;
   public static int styleable31Index1 = 1;
   public static int styleable77Index7 = 7;
   public static int styleable86Index1 = 1;
   public static int styleable116Index3 = 3;
   public static int styleable129Index18 = 18;
   public static int styleable132Index26 = 26;
   public static int styleable20Index15 = 15;
   public static int styleable31Index2 = 2;
   /**
    * styleable49 has 17 entries. Its fields name positions 0 to 12, 15 and 16, so positions 13 and
    * 14, holding 2130969923 and 2130969931, have none. Position 0 holds 16842766.
    */
   public static int styleable49Index0;
   /**
    * styleable73 has seven entries at positions 0 to 6, each named by a field; position 0 holds
    * 16843296.
    */
   public static int styleable73Index0;
   public static int styleable77Index8 = 8;
   public static int styleable86Index2 = 2;
   public static int styleable116Index4 = 4;
   public static int styleable129Index19 = 19;
   public static int styleable132Index27 = 27;
   public static int styleable20Index16 = 16;
   /**
    * Selects styleable29[0], which is 16842804. The fields for styleable29 go 0, 1, 3, so 16842904
    * at position 2 has no field.
    */
   public static int styleable29Index0;
   public static int styleable49Index1 = 1;
   public static int styleable73Index1 = 1;
   public static int styleable77Index9 = 9;
   public static int styleable116Index5 = 5;
   public static int styleable129Index20 = 20;
   public static int styleable132Index28 = 28;
   public static int styleable20Index17 = 17;
   public static int styleable29Index1 = 1;
   /**
    * styleable32 has two entries, 2130968913 and 2130968916; this default-0 field picks the first.
    */
   public static int styleable32Index0;
   public static int styleable49Index2 = 2;
   public static int styleable73Index2 = 2;
   public static int styleable116Index6 = 6;
   public static int styleable129Index21 = 21;
   public static int styleable132Index29 = 29;
   public static int styleable20Index18 = 18;
   public static int styleable29Index3 = 3;
   public static int styleable32Index1 = 1;
   public static int styleable49Index3 = 3;
   public static int styleable73Index3 = 3;
   /**
    * styleable78 has 13 entries. Its fields name positions 0 to 7 and then 11 and 12, which leaves
    * 8 to 10 without one. Position 0 holds 16843237.
    */
   public static int styleable78Index0;
   /**
    * styleable88 has five entries, all named by fields 0 to 4; position 0 holds 2130969553.
    */
   public static int styleable88Index0;
   /**
    * Position 9 of styleable116 holds 2130970021, and position 10, the last, holds 2130970022.
    */
   public static int styleable116Index9 = 9;
   public static int styleable129Index22 = 22;
   public static int styleable132Index30 = 30;
   public static int styleable20Index19 = 19;
   public static int styleable29Index4 = 4;
   public static int styleable49Index4 = 4;
   public static int styleable73Index4 = 4;
   public static int styleable78Index1 = 1;
   public static int styleable88Index1 = 1;
   public static int styleable116Index10 = 10;
   public static int styleable129Index23 = 23;
   public static int styleable132Index31 = 31;
   public static int styleable20Index20 = 20;
   public static int styleable29Index5 = 5;
   /**
    * styleable33 has three entries: 2130968914, 2130969611 and 2130969916. Its middle id,
    * 2130969611, is also the only entry of styleable107.
    */
   public static int styleable33Index0;
   public static int styleable49Index5 = 5;
   public static int styleable73Index5 = 5;
   public static int styleable78Index2 = 2;
   public static int styleable88Index2 = 2;
   public static int styleable129Index24 = 24;
   public static int styleable132Index32 = 32;
   public static int styleable20Index21 = 21;
   public static int styleable29Index6 = 6;
   public static int styleable33Index1 = 1;
   public static int styleable49Index6 = 6;
   public static int styleable73Index6 = 6;
   public static int styleable78Index3 = 3;
   public static int styleable88Index3 = 3;
   /**
    * The fields for styleable117 name only positions 2 to 6 of its eight entries; position 2 holds
    * 16843840.
    */
   public static int styleable117Index2 = 2;
   public static int styleable129Index25 = 25;
   public static int styleable132Index33 = 33;
   public static int styleable20Index22 = 22;
   public static int styleable29Index7 = 7;
   public static int styleable33Index2 = 2;
   public static int styleable49Index7 = 7;
   public static int styleable78Index4 = 4;
   public static int styleable88Index4 = 4;
   public static int styleable117Index3 = 3;
   public static int styleable129Index26 = 26;
   public static int styleable132Index34 = 34;
   public static int styleable20Index23 = 23;
   public static int styleable29Index8 = 8;
   public static int styleable49Index8 = 8;
   /**
    * styleable74 has 22 entries. Its fields name positions 0 to 16 and 19 to 21, so positions 17
    * and 18, holding 2130969923 and 2130969931, have none. Position 0 holds 16842964.
    */
   public static int styleable74Index0;
   public static int styleable78Index5 = 5;
   public static int styleable117Index4 = 4;
   public static int styleable132Index35 = 35;
   public static int styleable20Index24 = 24;
   public static int styleable29Index9 = 9;
   /**
    * Selects styleable34[0], which is 2130968928. The fields for styleable34 cover every position
    * from 0 to 23.
    */
   public static int styleable34Index0;
   public static int styleable49Index9 = 9;
   public static int styleable74Index1 = 1;
   public static int styleable78Index6 = 6;
   public static int styleable117Index5 = 5;
   /**
    * styleable130 has 16 entries. Its fields name positions 0 to 10, 12 and 14, so positions 11,
    * 13 and 15 have none. Position 0 holds 16842901.
    */
   public static int styleable130Index0;
   public static int styleable132Index36 = 36;
   public static int styleable20Index25 = 25;
   public static int styleable29Index10 = 10;
   public static int styleable34Index1 = 1;
   public static int styleable49Index10 = 10;
   public static int styleable74Index2 = 2;
   public static int styleable78Index7 = 7;
   public static int styleable117Index6 = 6;
   public static int styleable130Index1 = 1;
   public static int styleable132Index37 = 37;
   public static int styleable20Index26 = 26;
   public static int styleable29Index11 = 11;
   public static int styleable34Index2 = 2;
   public static int styleable49Index11 = 11;
   public static int styleable74Index3 = 3;
   /**
    * Position 11 of styleable78 holds 2130970021, and position 12, the last, holds 2130970022. The
    * same two ids are at positions 19 and 20 of styleable74 and at positions 9 and 10 of
    * styleable116.
    */
   public static int styleable78Index11 = 11;
   public static int styleable130Index2 = 2;
   public static int styleable132Index38 = 38;
   public static int styleable29Index12 = 12;
   public static int styleable34Index3 = 3;
   public static int styleable49Index12 = 12;
   public static int styleable74Index4 = 4;
   public static int styleable78Index12 = 12;
   public static int styleable130Index3 = 3;
   public static int styleable132Index39 = 39;
   /**
    * The fields for styleable21 start at 1 and run to 8, its last position, so position 0, holding
    * 16843065, has no field. Position 1 holds 2130969338.
    */
   public static int styleable21Index1 = 1;
   public static int styleable29Index13 = 13;
   public static int styleable34Index4 = 4;
   /**
    * Position 15 of styleable49 holds 2130969947, and position 16, the last, holds 2130970251.
    */
   public static int styleable49Index15 = 15;
   public static int styleable74Index5 = 5;
   public static int styleable130Index4 = 4;
   public static int styleable132Index40 = 40;
   public static int styleable21Index2 = 2;
   public static int styleable29Index14 = 14;
   public static int styleable34Index5 = 5;
   public static int styleable49Index16 = 16;
   public static int styleable74Index6 = 6;
   /**
    * styleable79 has 11 entries. Its fields name positions 0 to 4 and 6 to 10, skipping 5, which
    * holds 2130968838. Position 0 holds 16843015.
    */
   public static int styleable79Index0;
   /**
    * styleable120 has ten entries, each named by a field from 0 to 9; position 0 holds 16843039.
    */
   public static int styleable120Index0;
   public static int styleable130Index5 = 5;
   public static int styleable132Index41 = 41;
   public static int styleable21Index3 = 3;
   public static int styleable29Index15 = 15;
   public static int styleable34Index6 = 6;
   public static int styleable74Index7 = 7;
   public static int styleable79Index1 = 1;
   public static int styleable120Index1 = 1;
   public static int styleable130Index6 = 6;
   public static int styleable132Index42 = 42;
   /**
    * styleable11 has nine entries, each named by a field from 0 to 8. Position 0 holds 16842964,
    * which is also position 0 of styleable74 and of styleable140.
    */
   public static int styleable11Index0;
   public static int styleable21Index4 = 4;
   public static int styleable29Index16 = 16;
   public static int styleable34Index7 = 7;
   /**
    * styleable50 has one entry, 2130968778, so 0 is its only valid position.
    */
   public static int styleable50Index0;
   public static int styleable74Index8 = 8;
   public static int styleable79Index2 = 2;
   public static int styleable120Index2 = 2;
   public static int styleable130Index7 = 7;
   public static int styleable132Index43 = 43;
   public static int styleable11Index1 = 1;
   public static int styleable21Index5 = 5;
   public static int styleable29Index17 = 17;
   public static int styleable34Index8 = 8;
   public static int styleable74Index9 = 9;
   public static int styleable79Index3 = 3;
   public static int styleable120Index3 = 3;
   public static int styleable130Index8 = 8;
   public static int styleable132Index44 = 44;
   public static int styleable11Index2 = 2;
   public static int styleable21Index6 = 6;
   public static int styleable29Index18 = 18;
   public static int styleable34Index9 = 9;
   /**
    * styleable51 has two entries, 2130969422 and 2130969532; this default-0 field picks the first.
    */
   public static int styleable51Index0;
   public static int styleable74Index10 = 10;
   public static int styleable79Index4 = 4;
   public static int styleable120Index4 = 4;
   public static int styleable130Index9 = 9;
   public static int styleable132Index45 = 45;
   public static int styleable11Index3 = 3;
   public static int styleable21Index7 = 7;
   public static int styleable29Index19 = 19;
   public static int styleable34Index10 = 10;
   public static int styleable51Index1 = 1;
   public static int styleable74Index11 = 11;
   public static int styleable79Index6 = 6;
   public static int styleable120Index5 = 5;
   public static int styleable130Index10 = 10;
   public static int styleable132Index46 = 46;
   public static int styleable11Index4 = 4;
   public static int styleable21Index8 = 8;
   public static int styleable29Index20 = 20;
   public static int styleable34Index11 = 11;
   public static int styleable74Index12 = 12;
   public static int styleable79Index7 = 7;
   public static int styleable120Index6 = 6;
   public static int styleable130Index12 = 12;
   public static int styleable132Index47 = 47;
   public static int styleable11Index5 = 5;
   public static int styleable29Index21 = 21;
   public static int styleable34Index12 = 12;
   public static int styleable74Index13 = 13;
   public static int styleable79Index8 = 8;
   public static int styleable120Index7 = 7;
   /**
    * Position 14 of styleable130 holds 2130970085; position 15, the last, holds 2130970141.
    */
   public static int styleable130Index14 = 14;
   public static int styleable132Index48 = 48;
   public static int styleable11Index6 = 6;
   public static int styleable29Index22 = 22;
   public static int styleable34Index13 = 13;
   public static int styleable74Index14 = 14;
   public static int styleable79Index9 = 9;
   public static int styleable120Index8 = 8;
   public static int styleable132Index49 = 49;
   public static int styleable11Index7 = 7;
   public static int styleable29Index23 = 23;
   public static int styleable34Index14 = 14;
   /**
    * styleable54 has three entries, 16843017, 16843264 and 2130969278, each named by a field.
    */
   public static int styleable54Index0;
   public static int styleable74Index15 = 15;
   public static int styleable79Index10 = 10;
   public static int styleable120Index9 = 9;
   /**
    * styleable131 has one entry, 2130970136, so 0 is its only valid position.
    */
   public static int styleable131Index0;
   public static int styleable132Index50 = 50;
   public static int styleable11Index8 = 8;
   /**
    * Selects styleable24[0], which is 16843039. styleable24 and styleable117 begin with the same
    * three ids: 16843039, 16843040 and 16843840.
    */
   public static int styleable24Index0;
   public static int styleable29Index24 = 24;
   public static int styleable34Index15 = 15;
   public static int styleable54Index1 = 1;
   public static int styleable74Index16 = 16;
   public static int styleable132Index51 = 51;
   public static int styleable24Index1 = 1;
   public static int styleable29Index25 = 25;
   public static int styleable34Index16 = 16;
   public static int styleable54Index2 = 2;
   /**
    * Position 19 of styleable74 holds 2130970021; position 21, the last, holds 2130970194.
    */
   public static int styleable74Index19 = 19;
   /**
    * Selects styleable132[0], which is 16842766, the same id that opens styleable49, styleable75
    * and styleable89.
    */
   public static int styleable132Index0;
   public static int styleable132Index52 = 52;
   public static int styleable24Index2 = 2;
   public static int styleable29Index26 = 26;
   public static int styleable34Index17 = 17;
   public static int styleable74Index20 = 20;
   /**
    * styleable81 has five entries, each named by a field from 0 to 4; position 0 holds 2130969111.
    */
   public static int styleable81Index0;
   public static int styleable132Index1 = 1;
   public static int styleable132Index53 = 53;
   /**
    * styleable13 holds three consecutive ids, 2130969522 to 2130969524, each named by a field.
    */
   public static int styleable13Index0;
   public static int styleable24Index3 = 3;
   public static int styleable29Index27 = 27;
   public static int styleable34Index18 = 18;
   public static int styleable74Index21 = 21;
   public static int styleable81Index1 = 1;
   /**
    * styleable107 has the single entry 2130969611, so this default-0 field is its only valid
    * index.
    */
   public static int styleable107Index0;
   public static int styleable132Index2 = 2;
   public static int styleable132Index54 = 54;
   public static int styleable13Index1 = 1;
   public static int styleable24Index4 = 4;
   public static int styleable29Index28 = 28;
   public static int styleable34Index19 = 19;
   public static int styleable81Index2 = 2;
   public static int styleable132Index3 = 3;
   public static int styleable132Index55 = 55;
   public static int styleable13Index2 = 2;
   public static int styleable24Index5 = 5;
   public static int styleable29Index29 = 29;
   public static int styleable34Index20 = 20;
   public static int styleable75Index0;
   public static int styleable81Index3 = 3;
   public static int styleable132Index4 = 4;
   public static int styleable132Index56 = 56;
   public static int styleable24Index6 = 6;
   public static int styleable29Index30 = 30;
   public static int styleable34Index21 = 21;
   public static int styleable75Index1 = 1;
   public static int styleable81Index4 = 4;
   /**
    * Position 5 of styleable132 holds 16843095; position 57 holds 2130969809.
    */
   public static int styleable132Index5 = 5;
   public static int styleable132Index57 = 57;

   /**
    * Each styleableN array is a separate int[] created by its own initializer, and its length sets
    * the valid positions for the matching index fields. styleable1 has 29 entries, so positions 0
    * to 28, and no index field in this class names it. Its values rise strictly from 2130968725 to
    * 2130970193.
    */
   public static int[] styleable1 = new int[]{2130968725, 2130968732, 2130968733, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969063, 2130969109, 2130969110, 2130969150, 2130969333, 2130969341, 2130969351, 2130969352, 2130969357, 2130969382, 2130969411, 2130969552, 2130969717, 2130969830, 2130969850, 2130969851, 2130970029, 2130970033, 2130970179, 2130970193};
   /**
    * styleable2 holds one id, 16842931, which is also the first entry of styleable43, styleable68
    * and styleable101.
    */
   public static int[] styleable2 = new int[]{16842931};
   public static int[] styleable3 = new int[]{16843071};
   /**
    * A zero-length array: any index into it, 0 included, throws ArrayIndexOutOfBoundsException,
    * and a loop over it runs zero times.
    */
   public static int[] styleable4 = new int[0];
   public static int[] styleable5 = new int[]{2130968725, 2130968732, 2130968924, 2130969333, 2130970033, 2130970193};
   public static int[] styleable6 = new int[]{2130969183, 2130969388};
   public static int[] styleable7 = new int[]{16842994, 2130968831, 2130968834, 2130969538, 2130969539, 2130969711, 2130969951, 2130969969};
   /**
    * styleable8 and styleable123 list the same six ids in the same order, but each initializer
    * creates its own array, so writing into an element of one leaves the other unchanged.
    */
   public static int[] styleable8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static int[] styleable9 = new int[]{16842960, 16843161};
   public static int[] styleable10 = new int[]{16843161, 16843849, 16843850, 16843851};
   public static int[] styleable11 = new int[]{16842964, 16843919, 16844096, 2130969150, 2130969184, 2130969527, 2130969528, 2130969529, 2130970019};
   public static int[] styleable12 = new int[]{2130970010, 2130970011, 2130970015, 2130970016};
   public static int[] styleable13 = new int[]{2130969522, 2130969523, 2130969524};
   /**
    * Zero-length like styleable4, so it has no valid position.
    */
   public static int[] styleable14 = new int[0];
   public static int[] styleable15 = new int[]{16843033, 2130969997, 2130970176, 2130970177};
   public static int[] styleable16 = new int[]{16843074, 2130970169, 2130970170, 2130970171};
   public static int[] styleable17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static int[] styleable18 = new int[]{16842804, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130969126, 2130969127, 2130969128, 2130969129, 2130969131, 2130969132, 2130969133, 2130969134, 2130969154, 2130969218, 2130969265, 2130969274, 2130969448, 2130969531, 2130970085, 2130970141};
   /**
    * The ids in this array rise strictly from 16842839 to 2130970287, and no index field in this
    * class refers to it.
    */
   public static int[] styleable19 = new int[]{16842839, 16842926, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968622, 2130968670, 2130968671, 2130968672, 2130968673, 2130968714, 2130968798, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968836, 2130968837, 2130968869, 2130968880, 2130968937, 2130968939, 2130968940, 2130968942, 2130968943, 2130968944, 2130968945, 2130968970, 2130968972, 2130968994, 2130969027, 2130969092, 2130969097, 2130969098, 2130969112, 2130969117, 2130969139, 2130969141, 2130969145, 2130969146, 2130969148, 2130969351, 2130969376, 2130969534, 2130969535, 2130969536, 2130969537, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969769, 2130969770, 2130969771, 2130969825, 2130969831, 2130969864, 2130969866, 2130969867, 2130969868, 2130969903, 2130969911, 2130969913, 2130969914, 2130969984, 2130969985, 2130970047, 2130970108, 2130970110, 2130970111, 2130970112, 2130970114, 2130970115, 2130970116, 2130970117, 2130970128, 2130970130, 2130970196, 2130970197, 2130970199, 2130970200, 2130970261, 2130970278, 2130970279, 2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287};
   /**
    * styleable20 is indexed by styleable20Index0 to styleable20Index26. Its 27 entries end with
    * 2130970259 and 2130970260 at positions 25 and 26.
    */
   public static int[] styleable20 = new int[]{2130968712, 2130968726, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130969354, 2130969355, 2130969447, 2130969633, 2130969638, 2130969735, 2130969737, 2130970259, 2130970260};
   public static int[] styleable21 = new int[]{16843065, 2130969338, 2130969383, 2130969653, 2130969943, 2130969945, 2130970209, 2130970212, 2130970217};
   public static int[] styleable22 = new int[]{2130968629, 2130968734, 2130969150, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969342, 2130969644, 2130969716, 2130969760, 2130969762, 2130969763, 2130969878};
   public static int[] styleable23 = new int[]{16843072, 2130969000, 2130969405, 2130969923, 2130969931};
   /**
    * styleable24 has 24 entries and begins with three ids below 2130968734. Its entries 2130969923
    * and 2130969931, at positions 21 and 22, also appear in styleable29, styleable83 and
    * styleable132.
    */
   public static int[] styleable24 = new int[]{16843039, 16843040, 16843840, 2130968734, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130969312, 2130969578, 2130969579, 2130969580, 2130969760, 2130969762, 2130969763, 2130969767, 2130969923, 2130969931, 2130969942};
   public static int[] styleable25 = new int[]{2130968686};
   public static int[] styleable26 = new int[]{2130969863, 2130969940};
   public static int[] styleable27 = new int[]{16843071, 16843072, 2130968843, 2130968844, 2130968845, 2130968847, 2130968848, 2130968849, 2130969018, 2130969019, 2130969021, 2130969022, 2130969024};
   public static int[] styleable28 = new int[]{16843016, 2130968866, 2130968867, 2130968868};
   /**
    * styleable29 has 42 entries, and its fields name positions 0, 1, and 3 to 41 except 38.
    */
   public static int[] styleable29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968872, 2130968873, 2130968877, 2130968878, 2130968881, 2130968882, 2130968883, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968896, 2130968897, 2130968898, 2130968900, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969168, 2130969339, 2130969359, 2130969367, 2130969883, 2130969923, 2130969931, 2130969947, 2130970131, 2130970146};
   public static int[] styleable30 = new int[]{2130968871, 2130968892, 2130968893, 2130968894, 2130969915, 2130969970, 2130969972};
   public static int[] styleable31 = new int[]{2130969384, 2130969386, 2130969387};
   public static int[] styleable32 = new int[]{2130968913, 2130968916};
   public static int[] styleable33 = new int[]{2130968914, 2130969611, 2130969916};
   /**
    * styleable34 is the 24-entry array indexed by styleable34Index0 to styleable34Index23; its
    * values rise strictly from 2130968928 to 2130970195.
    */
   public static int[] styleable34 = new int[]{2130968928, 2130968929, 2130968930, 2130969025, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969201, 2130969276, 2130969637, 2130969892, 2130969894, 2130970020, 2130970179, 2130970181, 2130970182, 2130970189, 2130970192, 2130970195};
   public static int[] styleable35 = new int[]{2130969459, 2130969460};
   public static int[] styleable36 = new int[]{16843173, 16843551, 16844359, 2130968687, 2130969441};
   public static int[] styleable37 = new int[]{16843015, 2130968828, 2130968838, 2130968839};
   /**
    * styleable38, styleable39, styleable41 and styleable66 are long arrays that share a run of
    * consecutive ids starting at 2130969461. No index field in this class names a position in any
    * of them.
    */
   public static int[] styleable38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968694, 2130968697, 2130968775, 2130968776, 2130968777, 2130968864, 2130969005, 2130969006, 2130969125, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969329, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969520, 2130969525, 2130969705, 2130969706, 2130969794, 2130969806, 2130969815, 2130969858, 2130969859, 2130969860, 2130970220, 2130970222, 2130970224, 2130970266};
   public static int[] styleable39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968775, 2130968776, 2130968777, 2130968864, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130969002, 2130969005, 2130969006, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969329, 2130969452, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969520, 2130969521, 2130969525};
   public static int[] styleable40 = new int[]{2130969010, 2130969811};
   public static int[] styleable41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968694, 2130968697, 2130968775, 2130968776, 2130968777, 2130968864, 2130969001, 2130969005, 2130969006, 2130969088, 2130969125, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969329, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969503, 2130969504, 2130969505, 2130969506, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969520, 2130969525, 2130969705, 2130969706, 2130969794, 2130969806, 2130969815, 2130969860, 2130970008, 2130970222, 2130970224};
   public static int[] styleable42 = new int[]{2130969440, 2130970018};
   public static int[] styleable43 = new int[]{16842931, 2130969456, 2130969457, 2130969458, 2130969507, 2130969518, 2130969519};
   public static int[] styleable44 = new int[]{2130968711, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969062, 2130969064, 2130969065, 2130969066, 2130969646};
   public static int[] styleable45 = new int[]{2130968705, 2130968706, 2130968762, 2130968936, 2130969130, 2130969281, 2130969983, 2130970153};
   public static int[] styleable46 = new int[]{2130969150};
   public static int[] styleable47 = new int[]{2130968927, 2130969150, 2130969194, 2130969195, 2130969339, 2130969947, 2130969961};
   public static int[] styleable48 = new int[]{2130968778, 2130968779};
   public static int[] styleable49 = new int[]{16842766, 2130968734, 2130968735, 2130968797, 2130969150, 2130969168, 2130969209, 2130969210, 2130969339, 2130969356, 2130969636, 2130969848, 2130969883, 2130969923, 2130969931, 2130969947, 2130970251};
   public static int[] styleable50 = new int[]{2130968778};
   public static int[] styleable51 = new int[]{2130969422, 2130969532};
   public static int[] styleable52 = new int[]{2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272};
   public static int[] styleable53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969264, 2130969273, 2130969274, 2130969275, 2130970229};
   public static int[] styleable54 = new int[]{16843017, 16843264, 2130969278};
   public static int[] styleable55 = new int[]{16842755, 16842960, 16842961};
   public static int[] styleable56 = new int[]{16842755, 16842961};
   public static int[] styleable57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static int[] styleable58 = new int[]{16843173, 16844052};
   public static int[] styleable59 = new int[]{2130968690, 2130968790, 2130968821, 2130969026, 2130969049, 2130969377, 2130969378, 2130969379, 2130969380, 2130969756, 2130969885, 2130969886, 2130969888, 2130970268};
   public static int[] styleable60 = new int[]{2130969578, 2130969579, 2130969580, 2130969760, 2130969762, 2130969763, 2130969765, 2130969767};
   public static int[] styleable61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969053, 2130969280, 2130969705, 2130969707, 2130970220, 2130970222, 2130970224};
   public static int[] styleable62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969053, 2130969280, 2130969705, 2130969707, 2130970222, 2130970224, 2130970270, 2130970271, 2130970272, 2130970273, 2130970274};
   public static int[] styleable63 = new int[]{2130969053, 2130969125, 2130969280, 2130969433, 2130969707, 2130969794, 2130969797, 2130969798, 2130969799, 2130969800, 2130969973, 2130970222};
   public static int[] styleable64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969053, 2130969280, 2130969705, 2130969707, 2130970222, 2130970224, 2130970269, 2130970270, 2130970271, 2130970272, 2130970273};
   public static int[] styleable65 = new int[]{2130969280, 2130969707, 2130969708, 2130969709, 2130969738, 2130969740, 2130969741, 2130970226, 2130970227, 2130970228, 2130970263, 2130970264, 2130970265};
   public static int[] styleable66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968775, 2130968776, 2130968777, 2130968864, 2130969005, 2130969006, 2130969329, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969520, 2130969525, 2130969635, 2130969641, 2130969651, 2130969657};
   public static int[] styleable67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969110, 2130969115, 2130969642, 2130969946};
   public static int[] styleable68 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static int[] styleable69 = new int[]{2130969381, 2130969385};
   public static int[] styleable70 = new int[]{16843436, 16843437};
   public static int[] styleable71 = new int[]{2130968727, 2130968728, 2130968729, 2130968730, 2130968734};
   public static int[] styleable72 = new int[]{2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588};
   public static int[] styleable73 = new int[]{16843296, 16843916, 2130969138, 2130969965, 2130969966, 2130969967, 2130969968};
   public static int[] styleable74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968734, 2130968735, 2130969036, 2130969150, 2130969357, 2130969360, 2130969363, 2130969364, 2130969369, 2130969370, 2130969883, 2130969923, 2130969931, 2130970021, 2130970022, 2130970194};
   /**
    * styleable75 is the four-entry array indexed by styleable75Index0 to styleable75Index3. Its
    * last two entries, 2130969915 and 2130969972, are also positions 4 and 6 of styleable30.
    */
   public static int[] styleable75 = new int[]{16842766, 2130968870, 2130969915, 2130969972};
   public static int[] styleable76 = new int[]{16843277, 2130968734, 2130969070, 2130969071, 2130969072, 2130969073, 2130969723, 2130969865, 2130970303, 2130970304, 2130970305};
   public static int[] styleable77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969403, 2130969415, 2130969416, 2130969423, 2130969424, 2130969429};
   public static int[] styleable78 = new int[]{16843237, 2130968846, 2130968872, 2130968874, 2130968875, 2130968876, 2130968877, 2130969883, 2130969923, 2130969931, 2130970012, 2130970021, 2130970022};
   public static int[] styleable79 = new int[]{16843015, 2130968828, 2130968830, 2130968832, 2130968833, 2130968838, 2130968862, 2130968879, 2130969172, 2130969179, 2130970253};
   public static int[] styleable80 = new int[]{2130970013, 2130970014};
   public static int[] styleable81 = new int[]{2130969111, 2130969113, 2130969114, 2130969116, 2130969449};
   /**
    * The two ids in styleable82, 2130968838 and 2130970253, are also positions 5 and 10 of
    * styleable79; 5 is the position that the styleable79 fields skip.
    */
   public static int[] styleable82 = new int[]{2130968838, 2130970253};
   public static int[] styleable83 = new int[]{2130969923, 2130969931};
   public static int[] styleable84 = new int[]{2130970156, 2130970157, 2130970158, 2130970159, 2130970213, 2130970214, 2130970215};
   public static int[] styleable85 = new int[]{16843958, 16844159, 2130969531};
   public static int[] styleable86 = new int[]{16842804, 16844159, 2130969531};
   public static int[] styleable87 = new int[]{2130968734, 2130968915, 2130969439};
   public static int[] styleable88 = new int[]{2130969553, 2130969555, 2130969716, 2130970030, 2130970180};
   public static int[] styleable89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static int[] styleable90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968597, 2130968617, 2130968619, 2130968688, 2130969011, 2130969369, 2130969370, 2130969736, 2130969944, 2130970202};
   public static int[] styleable91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969847, 2130970023};
   public static int[] styleable92 = new int[]{2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664};
   public static int[] styleable93 = new int[]{2130968694, 2130968697, 2130969125, 2130969704, 2130969706, 2130969794, 2130969858, 2130969859, 2130969860, 2130970222};
   public static int[] styleable94 = new int[]{2130969739, 2130969742};
   public static int[] styleable95 = new int[]{2130968702, 2130969050, 2130969452, 2130969665, 2130969705, 2130969948};
   public static int[] styleable96 = new int[]{2130969075, 2130969453};
   public static int[] styleable97 = new int[]{2130970082, 2130970083, 2130970084};
   public static int[] styleable98 = new int[]{16843093, 16843097, 16843173, 2130969577, 2130969923};
   public static int[] styleable99 = new int[]{2130968620, 2130968734, 2130969150, 2130969401, 2130969402, 2130969407, 2130969408, 2130969412, 2130969413, 2130969414, 2130969426, 2130969427, 2130969428, 2130969429, 2130969444, 2130969643};
   public static int[] styleable100 = new int[]{2130969332, 2130969410, 2130969645, 2130969760, 2130969765, 2130969767, 2130969923, 2130969931};
   public static int[] styleable101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968800, 2130969113, 2130969114, 2130969136, 2130969150, 2130969332, 2130969402, 2130969404, 2130969406, 2130969407, 2130969408, 2130969409, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969425, 2130969427, 2130969429, 2130969430, 2130969643, 2130969923, 2130969931, 2130970024, 2130970025, 2130970026, 2130970027, 2130970203};
   public static int[] styleable102 = new int[]{2130968912, 2130970080};
   public static int[] styleable103 = new int[]{2130968713, 2130969122, 2130969123, 2130969124, 2130969530, 2130969630, 2130969640, 2130969710, 2130969721, 2130969744, 2130969884, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130970204, 2130970205, 2130970206};
   public static int[] styleable104 = new int[]{16843126, 16843465, 2130969755};
   public static int[] styleable105 = new int[]{2130970009};
   public static int[] styleable106 = new int[]{16842972, 16843551, 2130969495, 2130969705, 2130970266};
   public static int[] styleable107 = new int[]{2130969611};
   public static int[] styleable108 = new int[]{2130969654, 2130970258};
   public static int[] styleable109 = new int[]{2130969759, 2130969766};
   public static int[] styleable110 = new int[]{16842948, 16842987, 16842993, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969455, 2130969882, 2130969980, 2130969998};
   public static int[] styleable111 = new int[]{2130969390};
   public static int[] styleable112 = new int[]{2130968785};
   public static int[] styleable113 = new int[]{16842804, 16843087, 16843088, 2130968734, 2130969077, 2130969079, 2130969150, 2130969277, 2130969340, 2130969716, 2130970021, 2130970022, 2130970178};
   public static int[] styleable114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968695, 2130968696, 2130968715, 2130968724, 2130968734, 2130968917, 2130968999, 2130969078, 2130969313, 2130969332, 2130969340, 2130969371, 2130969451, 2130969861, 2130969862, 2130969900, 2130969901, 2130969902, 2130970028, 2130970037, 2130970252, 2130970267};
   /**
    * styleable115 lists ten ids from 2130969031 to 2130969041 and leaves out 2130969036. Position
    * 5 therefore holds 2130969037, so a position cannot be found by subtracting the first id from
    * a value.
    */
   public static int[] styleable115 = new int[]{2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041};
   /**
    * Positions 0 to 6 of styleable116 hold 2130969018 to 2130969024 in order. Positions 7 and 8
    * hold 2130969923 and 2130969931, which no styleable116 index field names.
    */
   public static int[] styleable116 = new int[]{2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969923, 2130969931, 2130970021, 2130970022};
   public static int[] styleable117 = new int[]{16843039, 16843040, 16843840, 2130968734, 2130968780, 2130969030, 2130969923, 2130969931};
   public static int[] styleable118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969330, 2130969331, 2130969442, 2130969443, 2130969655, 2130970154, 2130970155, 2130970160, 2130970161, 2130970162, 2130970166, 2130970167, 2130970168, 2130970172, 2130970173, 2130970174, 2130970209, 2130970210, 2130970211, 2130970216};
   public static int[] styleable119 = new int[]{2130969975, 2130969976, 2130969977};
   public static int[] styleable120 = new int[]{16843039, 2130968618, 2130968698, 2130968731, 2130968734, 2130968735, 2130969150, 2130969631, 2130969923, 2130969931};
   public static int[] styleable121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969830};
   public static int[] styleable122 = new int[]{16842960, 2130969007};
   public static int[] styleable123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static int[] styleable124 = new int[]{16843161};
   public static int[] styleable125 = new int[]{2130969081};
   public static int[] styleable126 = new int[]{16843044, 16843045, 16843074, 2130969950, 2130969991, 2130970043, 2130970044, 2130970048, 2130970163, 2130970164, 2130970165, 2130970208, 2130970218, 2130970219};
   public static int[] styleable127 = new int[]{2130970253};
   public static int[] styleable128 = new int[]{16842754, 16842994, 16843087};
   /**
    * styleable129 holds 2130970051 to 2130970072 at positions 0 to 21, then 2130970074,
    * 2130970075, 2130970077, 2130970078 and 2130970079 at positions 22 to 26. So
    * styleable129Index22 reads 2130970074, not 2130970073: subtracting the first id gives the
    * right position only up to 21.
    */
   public static int[] styleable129 = new int[]{2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970074, 2130970075, 2130970077, 2130970078, 2130970079};
   public static int[] styleable130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969265, 2130969274, 2130970085, 2130970141};
   public static int[] styleable131 = new int[]{2130970136};
   /**
    * styleable132 has 74 entries and the most index fields of any array here: Index0 to Index61
    * and Index64 to Index73.
    */
   public static int[] styleable132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969051, 2130969052, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969185, 2130969334, 2130969335, 2130969336, 2130969337, 2130969347, 2130969348, 2130969349, 2130969350, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969808, 2130969809, 2130969810, 2130969844, 2130969845, 2130969846, 2130969923, 2130969931, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970034, 2130970035, 2130970036};
   public static int[] styleable133 = new int[]{16842804, 2130969166, 2130969167};
   public static int[] styleable134 = new int[]{16842927, 16843072, 2130968829, 2130968925, 2130968926, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969552, 2130969554, 2130969632, 2130969643, 2130969714, 2130969715, 2130969830, 2130970029, 2130970031, 2130970032, 2130970179, 2130970183, 2130970184, 2130970185, 2130970186, 2130970187, 2130970188, 2130970190, 2130970191};
   public static int[] styleable135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968734};
   public static int[] styleable136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970220};
   public static int[] styleable137 = new int[]{16842960, 2130968721, 2130969003, 2130969004, 2130969143, 2130969453, 2130969702, 2130969794, 2130969999, 2130970221, 2130970223};
   public static int[] styleable138 = new int[]{2130969007, 2130969874, 2130969875, 2130969876, 2130969877};
   public static int[] styleable139 = new int[]{16842752, 16842970, 2130969761, 2130969764, 2130970152};
   public static int[] styleable140 = new int[]{16842964, 2130968734, 2130968735};
   public static int[] styleable141 = new int[]{16842948};
   /**
    * styleable142, the last array, holds three ids. Its position 0, 16842960, also opens
    * styleable122 and styleable137.
    */
   public static int[] styleable142 = new int[]{16842960, 16842994, 16842995};
}
