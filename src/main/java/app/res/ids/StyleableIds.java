/*
 * Maps thirty-seven fixed int arrays to named positions inside them, so a caller reads an element
 * as fifthAttrs[fifthAttrsIndex39] rather than by a bare number. A position field belongs to the
 * array whose name shares its prefix, and its value always equals its own numeric suffix. In
 * several arrays some positions have no field at all. Every field is a blank final assigned once
 * in the single static initializer, so all values are fixed when the class is first initialized.
 * Because they are not compile-time constants, callers read them at run time and cannot use them
 * as switch case labels.
 */
package app.res.ids;

/**
 * Attribute id arrays, each followed by the positions of single attributes within that array.
 */
public final class StyleableIds {

    /**
     * Eight positions, 0 through 7, one for each element of the eight-value firstAttrs;
     * firstAttrs[firstAttrsIndex7] is its last value, 2130969462.
     */
    public static final int firstAttrsIndex0;
    public static final int firstAttrsIndex1;
    public static final int firstAttrsIndex2;
    public static final int firstAttrsIndex3;
    public static final int firstAttrsIndex4;
    public static final int firstAttrsIndex5;
    public static final int firstAttrsIndex6;
    public static final int firstAttrsIndex7;

    /**
     * Positions 0 and 1 cover both elements of secondAttrs, so secondAttrsIndex1 is also its last
     * valid index.
     */
    public static final int secondAttrsIndex0;
    public static final int secondAttrsIndex1;

    /**
     * Seven positions for the seven-element thirdAttrs; thirdAttrsIndex6 reads 2130969624, its
     * largest and final value.
     */
    public static final int thirdAttrsIndex0;
    public static final int thirdAttrsIndex1;
    public static final int thirdAttrsIndex2;
    public static final int thirdAttrsIndex3;
    public static final int thirdAttrsIndex4;
    public static final int thirdAttrsIndex5;
    public static final int thirdAttrsIndex6;

    /**
     * Seventeen positions, 0 through 16, while fourthAttrs holds eighteen values; its last
     * element, 2130969407 at position 17, has no field here and must be read with the number 17
     * directly.
     */
    public static final int fourthAttrsIndex0;
    public static final int fourthAttrsIndex1;
    public static final int fourthAttrsIndex2;
    public static final int fourthAttrsIndex3;
    public static final int fourthAttrsIndex4;
    public static final int fourthAttrsIndex5;
    public static final int fourthAttrsIndex6;
    public static final int fourthAttrsIndex7;
    public static final int fourthAttrsIndex8;
    public static final int fourthAttrsIndex9;
    public static final int fourthAttrsIndex10;
    public static final int fourthAttrsIndex11;
    public static final int fourthAttrsIndex12;
    public static final int fourthAttrsIndex13;
    public static final int fourthAttrsIndex14;
    public static final int fourthAttrsIndex15;
    public static final int fourthAttrsIndex16;

    /**
     * Positions 0 through 41 for the forty-two-element fifthAttrs, except that no field names
     * position 38; fifthAttrsIndex37 and fifthAttrsIndex39 therefore sit two apart, on 2130969404
     * and 2130969414.
     */
    public static final int fifthAttrsIndex0;
    public static final int fifthAttrsIndex1;
    public static final int fifthAttrsIndex2;
    public static final int fifthAttrsIndex3;
    public static final int fifthAttrsIndex4;
    public static final int fifthAttrsIndex5;
    public static final int fifthAttrsIndex6;
    public static final int fifthAttrsIndex7;
    public static final int fifthAttrsIndex8;
    public static final int fifthAttrsIndex9;
    public static final int fifthAttrsIndex10;
    public static final int fifthAttrsIndex11;
    public static final int fifthAttrsIndex12;
    public static final int fifthAttrsIndex13;
    public static final int fifthAttrsIndex14;
    public static final int fifthAttrsIndex15;
    public static final int fifthAttrsIndex16;
    public static final int fifthAttrsIndex17;
    public static final int fifthAttrsIndex18;
    public static final int fifthAttrsIndex19;
    public static final int fifthAttrsIndex20;
    public static final int fifthAttrsIndex21;
    public static final int fifthAttrsIndex22;
    public static final int fifthAttrsIndex23;
    public static final int fifthAttrsIndex24;
    public static final int fifthAttrsIndex25;
    public static final int fifthAttrsIndex26;
    public static final int fifthAttrsIndex27;
    public static final int fifthAttrsIndex28;
    public static final int fifthAttrsIndex29;
    public static final int fifthAttrsIndex30;
    public static final int fifthAttrsIndex31;
    public static final int fifthAttrsIndex32;
    public static final int fifthAttrsIndex33;
    public static final int fifthAttrsIndex34;
    public static final int fifthAttrsIndex35;
    public static final int fifthAttrsIndex36;
    public static final int fifthAttrsIndex37;
    /**
     * The jump from 37 to 39 leaves position 38 of fifthAttrs, holding 2130969407, without a
     * field; any field added around it must still carry a value equal to its suffix.
     */
    public static final int fifthAttrsIndex39;
    public static final int fifthAttrsIndex40;
    public static final int fifthAttrsIndex41;

    /**
     * Seven positions matching the seven values of sixthAttrs; here the field count equals the
     * array length because no position is skipped.
     */
    public static final int sixthAttrsIndex0;
    public static final int sixthAttrsIndex1;
    public static final int sixthAttrsIndex2;
    public static final int sixthAttrsIndex3;
    public static final int sixthAttrsIndex4;
    public static final int sixthAttrsIndex5;
    public static final int sixthAttrsIndex6;

    /**
     * Two positions for the two values of seventhAttrs, 2130968768 and 2130968771.
     */
    public static final int seventhAttrsIndex0;
    public static final int seventhAttrsIndex1;

    /**
     * Three positions for eighthAttrs; eighthAttrsIndex2 lands on 2130969403, the third and final
     * value.
     */
    public static final int eighthAttrsIndex0;
    public static final int eighthAttrsIndex1;
    public static final int eighthAttrsIndex2;

    /**
     * Eighteen positions, 0 through 17, cover all eighteen values of ninthAttrs, which its
     * initializer spreads over lines of seven, eight and three values.
     */
    public static final int ninthAttrsIndex0;
    public static final int ninthAttrsIndex1;
    public static final int ninthAttrsIndex2;
    public static final int ninthAttrsIndex3;
    public static final int ninthAttrsIndex4;
    public static final int ninthAttrsIndex5;
    public static final int ninthAttrsIndex6;
    public static final int ninthAttrsIndex7;
    public static final int ninthAttrsIndex8;
    public static final int ninthAttrsIndex9;
    public static final int ninthAttrsIndex10;
    public static final int ninthAttrsIndex11;
    public static final int ninthAttrsIndex12;
    public static final int ninthAttrsIndex13;
    public static final int ninthAttrsIndex14;
    public static final int ninthAttrsIndex15;
    public static final int ninthAttrsIndex16;
    public static final int ninthAttrsIndex17;

    /**
     * Positions 0 and 1 for tenthAttrs, whose two values are consecutive integers.
     */
    public static final int tenthAttrsIndex0;
    public static final int tenthAttrsIndex1;

    /**
     * Positions 0 and 1 for eleventhAttrs; its first value is also the sole value of
     * thirteenthAttrs, so the same number is reachable through eleventhAttrsIndex0 and
     * thirteenthAttrsIndex0.
     */
    public static final int eleventhAttrsIndex0;
    public static final int eleventhAttrsIndex1;

    /**
     * Positions 0 through 12 and then 15 and 16 for the seventeen-element twelfthAttrs; positions
     * 13 and 14, holding 2130969404 and 2130969407, have no field.
     */
    public static final int twelfthAttrsIndex0;
    public static final int twelfthAttrsIndex1;
    public static final int twelfthAttrsIndex2;
    public static final int twelfthAttrsIndex3;
    public static final int twelfthAttrsIndex4;
    public static final int twelfthAttrsIndex5;
    public static final int twelfthAttrsIndex6;
    public static final int twelfthAttrsIndex7;
    public static final int twelfthAttrsIndex8;
    public static final int twelfthAttrsIndex9;
    public static final int twelfthAttrsIndex10;
    public static final int twelfthAttrsIndex11;
    public static final int twelfthAttrsIndex12;
    /**
     * After the step from 12 to 15, twelfthAttrsIndex15 reads 2130969414 and twelfthAttrsIndex16
     * reads 2130969618, the array's last value.
     */
    public static final int twelfthAttrsIndex15;
    public static final int twelfthAttrsIndex16;

    /**
     * thirteenthAttrs has a single element, so 0 is its only valid position.
     */
    public static final int thirteenthAttrsIndex0;

    /**
     * Two positions for the two-value fourteenthAttrs.
     */
    public static final int fourteenthAttrsIndex0;
    public static final int fourteenthAttrsIndex1;

    /**
     * Three positions for fifteenthAttrs, whose third value, at position 2, is 2130969022.
     */
    public static final int fifteenthAttrsIndex0;
    public static final int fifteenthAttrsIndex1;
    public static final int fifteenthAttrsIndex2;

    /**
     * sixteenthAttrs holds one value, 16843296, so this single position is its only valid index.
     */
    public static final int sixteenthAttrsIndex0;

    /**
     * Positions 0 through 16, then 19 and 20, for the twenty-one-element seventeenthAttrs;
     * positions 17 and 18, holding 2130969404 and 2130969407, have no field, the same pair left
     * unnamed at 13 and 14 in twelfthAttrs.
     */
    public static final int seventeenthAttrsIndex0;
    public static final int seventeenthAttrsIndex1;
    public static final int seventeenthAttrsIndex2;
    public static final int seventeenthAttrsIndex3;
    public static final int seventeenthAttrsIndex4;
    public static final int seventeenthAttrsIndex5;
    public static final int seventeenthAttrsIndex6;
    public static final int seventeenthAttrsIndex7;
    public static final int seventeenthAttrsIndex8;
    public static final int seventeenthAttrsIndex9;
    public static final int seventeenthAttrsIndex10;
    public static final int seventeenthAttrsIndex11;
    public static final int seventeenthAttrsIndex12;
    public static final int seventeenthAttrsIndex13;
    public static final int seventeenthAttrsIndex14;
    public static final int seventeenthAttrsIndex15;
    public static final int seventeenthAttrsIndex16;
    /**
     * seventeenthAttrsIndex19 and seventeenthAttrsIndex20 name the last two values, 2130969464 and
     * 2130969465.
     */
    public static final int seventeenthAttrsIndex19;
    public static final int seventeenthAttrsIndex20;

    /**
     * Three positions for the three values of eighteenthAttrs.
     */
    public static final int eighteenthAttrsIndex0;
    public static final int eighteenthAttrsIndex1;
    public static final int eighteenthAttrsIndex2;

    /**
     * nineteenthAttrs has ten values, yet its fields start at 1 and skip 5, so positions 0 and 5,
     * holding 16843277 and 2130969290, have no field; there is no nineteenthAttrsIndex0.
     */
    public static final int nineteenthAttrsIndex1;
    public static final int nineteenthAttrsIndex2;
    public static final int nineteenthAttrsIndex3;
    public static final int nineteenthAttrsIndex4;
    /**
     * After the gap, nineteenthAttrsIndex6 resumes on 2130969355 and the group runs to position 9,
     * the last element.
     */
    public static final int nineteenthAttrsIndex6;
    public static final int nineteenthAttrsIndex7;
    public static final int nineteenthAttrsIndex8;
    public static final int nineteenthAttrsIndex9;

    /**
     * Ten positions, 0 through 9, covering every value of twentiethAttrs; its first four values,
     * 16843191 through 16843194, are the same run that seventeenthAttrs holds at positions 1 to 4.
     */
    public static final int twentiethAttrsIndex0;
    public static final int twentiethAttrsIndex1;
    public static final int twentiethAttrsIndex2;
    public static final int twentiethAttrsIndex3;
    public static final int twentiethAttrsIndex4;
    public static final int twentiethAttrsIndex5;
    public static final int twentiethAttrsIndex6;
    public static final int twentiethAttrsIndex7;
    public static final int twentiethAttrsIndex8;
    public static final int twentiethAttrsIndex9;

    /**
     * Two positions for twentyFirstAttrs.
     */
    public static final int twentyFirstAttrsIndex0;
    public static final int twentyFirstAttrsIndex1;

    /**
     * Two positions for twentySecondAttrs, whose contents equal those of twentyFirstAttrs.
     */
    public static final int twentySecondAttrsIndex0;
    public static final int twentySecondAttrsIndex1;

    /**
     * Two positions for twentyThirdAttrs, which holds just the pair 2130969404 and 2130969407 that
     * recurs in many other arrays here.
     */
    public static final int twentyThirdAttrsIndex0;
    public static final int twentyThirdAttrsIndex1;

    /**
     * Three positions for twentyFourthAttrs.
     */
    public static final int twentyFourthAttrsIndex0;
    public static final int twentyFourthAttrsIndex1;
    public static final int twentyFourthAttrsIndex2;

    /**
     * Three positions for twentyFifthAttrs, which shares its last two values with
     * twentyFourthAttrs and differs only at position 0.
     */
    public static final int twentyFifthAttrsIndex0;
    public static final int twentyFifthAttrsIndex1;
    public static final int twentyFifthAttrsIndex2;

    /**
     * Three positions for twentySixthAttrs.
     */
    public static final int twentySixthAttrsIndex0;
    public static final int twentySixthAttrsIndex1;
    public static final int twentySixthAttrsIndex2;

    /**
     * Positions 0 through 20 for twentySeventhAttrs, which holds twenty-three values; the final
     * two, at positions 21 and 22, have no field.
     */
    public static final int twentySeventhAttrsIndex0;
    public static final int twentySeventhAttrsIndex1;
    public static final int twentySeventhAttrsIndex2;
    public static final int twentySeventhAttrsIndex3;
    public static final int twentySeventhAttrsIndex4;
    public static final int twentySeventhAttrsIndex5;
    public static final int twentySeventhAttrsIndex6;
    public static final int twentySeventhAttrsIndex7;
    public static final int twentySeventhAttrsIndex8;
    public static final int twentySeventhAttrsIndex9;
    public static final int twentySeventhAttrsIndex10;
    public static final int twentySeventhAttrsIndex11;
    public static final int twentySeventhAttrsIndex12;
    public static final int twentySeventhAttrsIndex13;
    public static final int twentySeventhAttrsIndex14;
    public static final int twentySeventhAttrsIndex15;
    public static final int twentySeventhAttrsIndex16;
    public static final int twentySeventhAttrsIndex17;
    public static final int twentySeventhAttrsIndex18;
    public static final int twentySeventhAttrsIndex19;
    public static final int twentySeventhAttrsIndex20;

    /**
     * twentyEighthAttrs holds one value, 2130969230, which also sits at position 1 of eighthAttrs,
     * so both eighthAttrsIndex1 and this field reach it.
     */
    public static final int twentyEighthAttrsIndex0;

    /**
     * Position 0 is the only valid index of the one-value twentyNinthAttrs.
     */
    public static final int twentyNinthAttrsIndex0;

    /**
     * Position 0 is the only valid index of the one-value thirtiethAttrs.
     */
    public static final int thirtiethAttrsIndex0;

    /**
     * Ten positions, 0 through 9, covering every value of thirtyFirstAttrs.
     */
    public static final int thirtyFirstAttrsIndex0;
    public static final int thirtyFirstAttrsIndex1;
    public static final int thirtyFirstAttrsIndex2;
    public static final int thirtyFirstAttrsIndex3;
    public static final int thirtyFirstAttrsIndex4;
    public static final int thirtyFirstAttrsIndex5;
    public static final int thirtyFirstAttrsIndex6;
    public static final int thirtyFirstAttrsIndex7;
    public static final int thirtyFirstAttrsIndex8;
    public static final int thirtyFirstAttrsIndex9;

    /**
     * Eight positions, 0 through 7, covering every value of thirtySecondAttrs.
     */
    public static final int thirtySecondAttrsIndex0;
    public static final int thirtySecondAttrsIndex1;
    public static final int thirtySecondAttrsIndex2;
    public static final int thirtySecondAttrsIndex3;
    public static final int thirtySecondAttrsIndex4;
    public static final int thirtySecondAttrsIndex5;
    public static final int thirtySecondAttrsIndex6;
    public static final int thirtySecondAttrsIndex7;

    /**
     * Twenty-six positions, 0 through 25, for thirtyThirdAttrs; its values run upward from
     * 2130969483 with one step missing after 2130969505, so position 23 holds 2130969507 rather
     * than a value one larger than position 22.
     */
    public static final int thirtyThirdAttrsIndex0;
    public static final int thirtyThirdAttrsIndex1;
    public static final int thirtyThirdAttrsIndex2;
    public static final int thirtyThirdAttrsIndex3;
    public static final int thirtyThirdAttrsIndex4;
    public static final int thirtyThirdAttrsIndex5;
    public static final int thirtyThirdAttrsIndex6;
    public static final int thirtyThirdAttrsIndex7;
    public static final int thirtyThirdAttrsIndex8;
    public static final int thirtyThirdAttrsIndex9;
    public static final int thirtyThirdAttrsIndex10;
    public static final int thirtyThirdAttrsIndex11;
    public static final int thirtyThirdAttrsIndex12;
    public static final int thirtyThirdAttrsIndex13;
    public static final int thirtyThirdAttrsIndex14;
    public static final int thirtyThirdAttrsIndex15;
    public static final int thirtyThirdAttrsIndex16;
    public static final int thirtyThirdAttrsIndex17;
    public static final int thirtyThirdAttrsIndex18;
    public static final int thirtyThirdAttrsIndex19;
    public static final int thirtyThirdAttrsIndex20;
    public static final int thirtyThirdAttrsIndex21;
    public static final int thirtyThirdAttrsIndex22;
    public static final int thirtyThirdAttrsIndex23;
    public static final int thirtyThirdAttrsIndex24;
    public static final int thirtyThirdAttrsIndex25;

    /**
     * thirtyFourthAttrs has sixteen values, but its fields name 0 through 10 plus 12 and 14;
     * positions 11, 13 and 15 have no field.
     */
    public static final int thirtyFourthAttrsIndex0;
    public static final int thirtyFourthAttrsIndex1;
    public static final int thirtyFourthAttrsIndex2;
    public static final int thirtyFourthAttrsIndex3;
    public static final int thirtyFourthAttrsIndex4;
    public static final int thirtyFourthAttrsIndex5;
    public static final int thirtyFourthAttrsIndex6;
    public static final int thirtyFourthAttrsIndex7;
    public static final int thirtyFourthAttrsIndex8;
    public static final int thirtyFourthAttrsIndex9;
    public static final int thirtyFourthAttrsIndex10;
    /**
     * thirtyFourthAttrsIndex12 reads 2130969011 and thirtyFourthAttrsIndex14 reads 2130969515; the
     * values just after each, 2130969020 and 2130969543, can be read only with their numbers.
     */
    public static final int thirtyFourthAttrsIndex12;
    public static final int thirtyFourthAttrsIndex14;

    /**
     * thirtyFifthAttrs holds one value, so position 0 is its only index.
     */
    public static final int thirtyFifthAttrsIndex0;

    /**
     * Positions 0 through 54 and 57 through 64 for the sixty-five-element thirtySixthAttrs, the
     * largest array here; positions 55 and 56 have no field.
     */
    public static final int thirtySixthAttrsIndex0;
    public static final int thirtySixthAttrsIndex1;
    public static final int thirtySixthAttrsIndex2;
    public static final int thirtySixthAttrsIndex3;
    public static final int thirtySixthAttrsIndex4;
    public static final int thirtySixthAttrsIndex5;
    public static final int thirtySixthAttrsIndex6;
    public static final int thirtySixthAttrsIndex7;
    public static final int thirtySixthAttrsIndex8;
    public static final int thirtySixthAttrsIndex9;
    public static final int thirtySixthAttrsIndex10;
    public static final int thirtySixthAttrsIndex11;
    public static final int thirtySixthAttrsIndex12;
    public static final int thirtySixthAttrsIndex13;
    public static final int thirtySixthAttrsIndex14;
    public static final int thirtySixthAttrsIndex15;
    public static final int thirtySixthAttrsIndex16;
    public static final int thirtySixthAttrsIndex17;
    public static final int thirtySixthAttrsIndex18;
    public static final int thirtySixthAttrsIndex19;
    public static final int thirtySixthAttrsIndex20;
    public static final int thirtySixthAttrsIndex21;
    public static final int thirtySixthAttrsIndex22;
    public static final int thirtySixthAttrsIndex23;
    public static final int thirtySixthAttrsIndex24;
    public static final int thirtySixthAttrsIndex25;
    public static final int thirtySixthAttrsIndex26;
    public static final int thirtySixthAttrsIndex27;
    public static final int thirtySixthAttrsIndex28;
    public static final int thirtySixthAttrsIndex29;
    public static final int thirtySixthAttrsIndex30;
    public static final int thirtySixthAttrsIndex31;
    public static final int thirtySixthAttrsIndex32;
    public static final int thirtySixthAttrsIndex33;
    public static final int thirtySixthAttrsIndex34;
    public static final int thirtySixthAttrsIndex35;
    public static final int thirtySixthAttrsIndex36;
    public static final int thirtySixthAttrsIndex37;
    public static final int thirtySixthAttrsIndex38;
    public static final int thirtySixthAttrsIndex39;
    public static final int thirtySixthAttrsIndex40;
    public static final int thirtySixthAttrsIndex41;
    public static final int thirtySixthAttrsIndex42;
    public static final int thirtySixthAttrsIndex43;
    public static final int thirtySixthAttrsIndex44;
    public static final int thirtySixthAttrsIndex45;
    public static final int thirtySixthAttrsIndex46;
    public static final int thirtySixthAttrsIndex47;
    public static final int thirtySixthAttrsIndex48;
    public static final int thirtySixthAttrsIndex49;
    public static final int thirtySixthAttrsIndex50;
    public static final int thirtySixthAttrsIndex51;
    public static final int thirtySixthAttrsIndex52;
    public static final int thirtySixthAttrsIndex53;
    public static final int thirtySixthAttrsIndex54;
    /**
     * Resuming at 57, these fields read from 2130969450 up to the final value 2130969475 at
     * position 64.
     */
    public static final int thirtySixthAttrsIndex57;
    public static final int thirtySixthAttrsIndex58;
    public static final int thirtySixthAttrsIndex59;
    public static final int thirtySixthAttrsIndex60;
    public static final int thirtySixthAttrsIndex61;
    public static final int thirtySixthAttrsIndex62;
    public static final int thirtySixthAttrsIndex63;
    public static final int thirtySixthAttrsIndex64;

    /**
     * Three positions for thirtySeventhAttrs.
     */
    public static final int thirtySeventhAttrsIndex0;
    public static final int thirtySeventhAttrsIndex1;
    public static final int thirtySeventhAttrsIndex2;

    /**
     * Each array below is the target of the position fields sharing its prefix; final binds only
     * the reference, so the elements themselves are shared by every reader of the field.
     */
    public static final int[] firstAttrs;
    public static final int[] secondAttrs;
    public static final int[] thirdAttrs;
    public static final int[] fourthAttrs;
    public static final int[] fifthAttrs;
    public static final int[] sixthAttrs;
    public static final int[] seventhAttrs;
    public static final int[] eighthAttrs;
    public static final int[] ninthAttrs;
    public static final int[] tenthAttrs;
    public static final int[] eleventhAttrs;
    public static final int[] twelfthAttrs;
    public static final int[] thirteenthAttrs;
    public static final int[] fourteenthAttrs;
    public static final int[] fifteenthAttrs;
    public static final int[] sixteenthAttrs;
    public static final int[] seventeenthAttrs;
    public static final int[] eighteenthAttrs;
    public static final int[] nineteenthAttrs;
    public static final int[] twentiethAttrs;
    public static final int[] twentyFirstAttrs;
    public static final int[] twentySecondAttrs;
    public static final int[] twentyThirdAttrs;
    public static final int[] twentyFourthAttrs;
    public static final int[] twentyFifthAttrs;
    public static final int[] twentySixthAttrs;
    public static final int[] twentySeventhAttrs;
    public static final int[] twentyEighthAttrs;
    public static final int[] twentyNinthAttrs;
    public static final int[] thirtiethAttrs;
    public static final int[] thirtyFirstAttrs;
    public static final int[] thirtySecondAttrs;
    public static final int[] thirtyThirdAttrs;
    public static final int[] thirtyFourthAttrs;
    public static final int[] thirtyFifthAttrs;
    public static final int[] thirtySixthAttrs;
    public static final int[] thirtySeventhAttrs;

    static {
        // Positions are assigned first and arrays last, yet no statement here reads another field,
        // so any order gives the same values; each blank final must be assigned exactly once, so a
        // duplicated or missing assignment fails to compile.
        firstAttrsIndex0 = 0;
        firstAttrsIndex1 = 1;
        firstAttrsIndex2 = 2;
        firstAttrsIndex3 = 3;
        firstAttrsIndex4 = 4;
        firstAttrsIndex5 = 5;
        firstAttrsIndex6 = 6;
        firstAttrsIndex7 = 7;

        // Each value written equals the field's suffix; secondAttrsIndex1 = 1 is the largest index
        // secondAttrs accepts, since its length is 2.
        secondAttrsIndex0 = 0;
        secondAttrsIndex1 = 1;

        thirdAttrsIndex0 = 0;
        thirdAttrsIndex1 = 1;
        thirdAttrsIndex2 = 2;
        thirdAttrsIndex3 = 3;
        thirdAttrsIndex4 = 4;
        thirdAttrsIndex5 = 5;
        thirdAttrsIndex6 = 6;

        // fourthAttrsIndex16 = 16 is the highest named position, one short of the final index 17
        // in the eighteen-element fourthAttrs.
        fourthAttrsIndex0 = 0;
        fourthAttrsIndex1 = 1;
        fourthAttrsIndex2 = 2;
        fourthAttrsIndex3 = 3;
        fourthAttrsIndex4 = 4;
        fourthAttrsIndex5 = 5;
        fourthAttrsIndex6 = 6;
        fourthAttrsIndex7 = 7;
        fourthAttrsIndex8 = 8;
        fourthAttrsIndex9 = 9;
        fourthAttrsIndex10 = 10;
        fourthAttrsIndex11 = 11;
        fourthAttrsIndex12 = 12;
        fourthAttrsIndex13 = 13;
        fourthAttrsIndex14 = 14;
        fourthAttrsIndex15 = 15;
        fourthAttrsIndex16 = 16;

        // Forty-one assignments cover positions 0 to 41 of fifthAttrs; the count is one below the
        // array length of 42 because position 38 is skipped.
        fifthAttrsIndex0 = 0;
        fifthAttrsIndex1 = 1;
        fifthAttrsIndex2 = 2;
        fifthAttrsIndex3 = 3;
        fifthAttrsIndex4 = 4;
        fifthAttrsIndex5 = 5;
        fifthAttrsIndex6 = 6;
        fifthAttrsIndex7 = 7;
        fifthAttrsIndex8 = 8;
        fifthAttrsIndex9 = 9;
        fifthAttrsIndex10 = 10;
        fifthAttrsIndex11 = 11;
        fifthAttrsIndex12 = 12;
        fifthAttrsIndex13 = 13;
        fifthAttrsIndex14 = 14;
        fifthAttrsIndex15 = 15;
        fifthAttrsIndex16 = 16;
        fifthAttrsIndex17 = 17;
        fifthAttrsIndex18 = 18;
        fifthAttrsIndex19 = 19;
        fifthAttrsIndex20 = 20;
        fifthAttrsIndex21 = 21;
        fifthAttrsIndex22 = 22;
        fifthAttrsIndex23 = 23;
        fifthAttrsIndex24 = 24;
        fifthAttrsIndex25 = 25;
        fifthAttrsIndex26 = 26;
        fifthAttrsIndex27 = 27;
        fifthAttrsIndex28 = 28;
        fifthAttrsIndex29 = 29;
        fifthAttrsIndex30 = 30;
        fifthAttrsIndex31 = 31;
        fifthAttrsIndex32 = 32;
        fifthAttrsIndex33 = 33;
        fifthAttrsIndex34 = 34;
        fifthAttrsIndex35 = 35;
        fifthAttrsIndex36 = 36;
        fifthAttrsIndex37 = 37;
        // No statement assigns position 38, so this line follows 37 directly; a field for 38 would
        // need its own declaration above as well as an assignment here.
        fifthAttrsIndex39 = 39;
        fifthAttrsIndex40 = 40;
        fifthAttrsIndex41 = 41;

        sixthAttrsIndex0 = 0;
        sixthAttrsIndex1 = 1;
        sixthAttrsIndex2 = 2;
        sixthAttrsIndex3 = 3;
        sixthAttrsIndex4 = 4;
        sixthAttrsIndex5 = 5;
        sixthAttrsIndex6 = 6;

        seventhAttrsIndex0 = 0;
        seventhAttrsIndex1 = 1;

        eighthAttrsIndex0 = 0;
        eighthAttrsIndex1 = 1;
        eighthAttrsIndex2 = 2;

        // Eighteen assignments, 0 to 17, match ninthAttrs one for one.
        ninthAttrsIndex0 = 0;
        ninthAttrsIndex1 = 1;
        ninthAttrsIndex2 = 2;
        ninthAttrsIndex3 = 3;
        ninthAttrsIndex4 = 4;
        ninthAttrsIndex5 = 5;
        ninthAttrsIndex6 = 6;
        ninthAttrsIndex7 = 7;
        ninthAttrsIndex8 = 8;
        ninthAttrsIndex9 = 9;
        ninthAttrsIndex10 = 10;
        ninthAttrsIndex11 = 11;
        ninthAttrsIndex12 = 12;
        ninthAttrsIndex13 = 13;
        ninthAttrsIndex14 = 14;
        ninthAttrsIndex15 = 15;
        ninthAttrsIndex16 = 16;
        ninthAttrsIndex17 = 17;

        tenthAttrsIndex0 = 0;
        tenthAttrsIndex1 = 1;

        eleventhAttrsIndex0 = 0;
        eleventhAttrsIndex1 = 1;

        // Fifteen assignments for a seventeen-element array: the run 0 to 12 plus 15 and 16.
        twelfthAttrsIndex0 = 0;
        twelfthAttrsIndex1 = 1;
        twelfthAttrsIndex2 = 2;
        twelfthAttrsIndex3 = 3;
        twelfthAttrsIndex4 = 4;
        twelfthAttrsIndex5 = 5;
        twelfthAttrsIndex6 = 6;
        twelfthAttrsIndex7 = 7;
        twelfthAttrsIndex8 = 8;
        twelfthAttrsIndex9 = 9;
        twelfthAttrsIndex10 = 10;
        twelfthAttrsIndex11 = 11;
        twelfthAttrsIndex12 = 12;
        twelfthAttrsIndex15 = 15;
        twelfthAttrsIndex16 = 16;

        thirteenthAttrsIndex0 = 0;

        fourteenthAttrsIndex0 = 0;
        fourteenthAttrsIndex1 = 1;

        fifteenthAttrsIndex0 = 0;
        fifteenthAttrsIndex1 = 1;
        fifteenthAttrsIndex2 = 2;

        sixteenthAttrsIndex0 = 0;

        // Nineteen assignments for twenty-one elements; positions 17 and 18 are the two left out.
        seventeenthAttrsIndex0 = 0;
        seventeenthAttrsIndex1 = 1;
        seventeenthAttrsIndex2 = 2;
        seventeenthAttrsIndex3 = 3;
        seventeenthAttrsIndex4 = 4;
        seventeenthAttrsIndex5 = 5;
        seventeenthAttrsIndex6 = 6;
        seventeenthAttrsIndex7 = 7;
        seventeenthAttrsIndex8 = 8;
        seventeenthAttrsIndex9 = 9;
        seventeenthAttrsIndex10 = 10;
        seventeenthAttrsIndex11 = 11;
        seventeenthAttrsIndex12 = 12;
        seventeenthAttrsIndex13 = 13;
        seventeenthAttrsIndex14 = 14;
        seventeenthAttrsIndex15 = 15;
        seventeenthAttrsIndex16 = 16;
        seventeenthAttrsIndex19 = 19;
        seventeenthAttrsIndex20 = 20;

        eighteenthAttrsIndex0 = 0;
        eighteenthAttrsIndex1 = 1;
        eighteenthAttrsIndex2 = 2;

        // The group starts at 1, so eight assignments cover the ten-element nineteenthAttrs,
        // leaving 0 and 5 without a field.
        nineteenthAttrsIndex1 = 1;
        nineteenthAttrsIndex2 = 2;
        nineteenthAttrsIndex3 = 3;
        nineteenthAttrsIndex4 = 4;
        nineteenthAttrsIndex6 = 6;
        nineteenthAttrsIndex7 = 7;
        nineteenthAttrsIndex8 = 8;
        nineteenthAttrsIndex9 = 9;

        twentiethAttrsIndex0 = 0;
        twentiethAttrsIndex1 = 1;
        twentiethAttrsIndex2 = 2;
        twentiethAttrsIndex3 = 3;
        twentiethAttrsIndex4 = 4;
        twentiethAttrsIndex5 = 5;
        twentiethAttrsIndex6 = 6;
        twentiethAttrsIndex7 = 7;
        twentiethAttrsIndex8 = 8;
        twentiethAttrsIndex9 = 9;

        twentyFirstAttrsIndex0 = 0;
        twentyFirstAttrsIndex1 = 1;

        twentySecondAttrsIndex0 = 0;
        twentySecondAttrsIndex1 = 1;

        twentyThirdAttrsIndex0 = 0;
        twentyThirdAttrsIndex1 = 1;

        twentyFourthAttrsIndex0 = 0;
        twentyFourthAttrsIndex1 = 1;
        twentyFourthAttrsIndex2 = 2;

        twentyFifthAttrsIndex0 = 0;
        twentyFifthAttrsIndex1 = 1;
        twentyFifthAttrsIndex2 = 2;

        twentySixthAttrsIndex0 = 0;
        twentySixthAttrsIndex1 = 1;
        twentySixthAttrsIndex2 = 2;

        // Twenty-one assignments, 0 to 20, against twenty-three elements in twentySeventhAttrs.
        twentySeventhAttrsIndex0 = 0;
        twentySeventhAttrsIndex1 = 1;
        twentySeventhAttrsIndex2 = 2;
        twentySeventhAttrsIndex3 = 3;
        twentySeventhAttrsIndex4 = 4;
        twentySeventhAttrsIndex5 = 5;
        twentySeventhAttrsIndex6 = 6;
        twentySeventhAttrsIndex7 = 7;
        twentySeventhAttrsIndex8 = 8;
        twentySeventhAttrsIndex9 = 9;
        twentySeventhAttrsIndex10 = 10;
        twentySeventhAttrsIndex11 = 11;
        twentySeventhAttrsIndex12 = 12;
        twentySeventhAttrsIndex13 = 13;
        twentySeventhAttrsIndex14 = 14;
        twentySeventhAttrsIndex15 = 15;
        twentySeventhAttrsIndex16 = 16;
        twentySeventhAttrsIndex17 = 17;
        twentySeventhAttrsIndex18 = 18;
        twentySeventhAttrsIndex19 = 19;
        twentySeventhAttrsIndex20 = 20;

        // Three one-element arrays each get only position 0.
        twentyEighthAttrsIndex0 = 0;

        twentyNinthAttrsIndex0 = 0;

        thirtiethAttrsIndex0 = 0;

        thirtyFirstAttrsIndex0 = 0;
        thirtyFirstAttrsIndex1 = 1;
        thirtyFirstAttrsIndex2 = 2;
        thirtyFirstAttrsIndex3 = 3;
        thirtyFirstAttrsIndex4 = 4;
        thirtyFirstAttrsIndex5 = 5;
        thirtyFirstAttrsIndex6 = 6;
        thirtyFirstAttrsIndex7 = 7;
        thirtyFirstAttrsIndex8 = 8;
        thirtyFirstAttrsIndex9 = 9;

        thirtySecondAttrsIndex0 = 0;
        thirtySecondAttrsIndex1 = 1;
        thirtySecondAttrsIndex2 = 2;
        thirtySecondAttrsIndex3 = 3;
        thirtySecondAttrsIndex4 = 4;
        thirtySecondAttrsIndex5 = 5;
        thirtySecondAttrsIndex6 = 6;
        thirtySecondAttrsIndex7 = 7;

        // Twenty-six assignments match the twenty-six values of thirtyThirdAttrs.
        thirtyThirdAttrsIndex0 = 0;
        thirtyThirdAttrsIndex1 = 1;
        thirtyThirdAttrsIndex2 = 2;
        thirtyThirdAttrsIndex3 = 3;
        thirtyThirdAttrsIndex4 = 4;
        thirtyThirdAttrsIndex5 = 5;
        thirtyThirdAttrsIndex6 = 6;
        thirtyThirdAttrsIndex7 = 7;
        thirtyThirdAttrsIndex8 = 8;
        thirtyThirdAttrsIndex9 = 9;
        thirtyThirdAttrsIndex10 = 10;
        thirtyThirdAttrsIndex11 = 11;
        thirtyThirdAttrsIndex12 = 12;
        thirtyThirdAttrsIndex13 = 13;
        thirtyThirdAttrsIndex14 = 14;
        thirtyThirdAttrsIndex15 = 15;
        thirtyThirdAttrsIndex16 = 16;
        thirtyThirdAttrsIndex17 = 17;
        thirtyThirdAttrsIndex18 = 18;
        thirtyThirdAttrsIndex19 = 19;
        thirtyThirdAttrsIndex20 = 20;
        thirtyThirdAttrsIndex21 = 21;
        thirtyThirdAttrsIndex22 = 22;
        thirtyThirdAttrsIndex23 = 23;
        thirtyThirdAttrsIndex24 = 24;
        thirtyThirdAttrsIndex25 = 25;

        // Thirteen assignments for sixteen elements: 0 to 10, then 12 and 14.
        thirtyFourthAttrsIndex0 = 0;
        thirtyFourthAttrsIndex1 = 1;
        thirtyFourthAttrsIndex2 = 2;
        thirtyFourthAttrsIndex3 = 3;
        thirtyFourthAttrsIndex4 = 4;
        thirtyFourthAttrsIndex5 = 5;
        thirtyFourthAttrsIndex6 = 6;
        thirtyFourthAttrsIndex7 = 7;
        thirtyFourthAttrsIndex8 = 8;
        thirtyFourthAttrsIndex9 = 9;
        thirtyFourthAttrsIndex10 = 10;
        thirtyFourthAttrsIndex12 = 12;
        thirtyFourthAttrsIndex14 = 14;

        thirtyFifthAttrsIndex0 = 0;

        // Sixty-three assignments for sixty-five elements; 55 and 56 are absent between 54 and 57.
        thirtySixthAttrsIndex0 = 0;
        thirtySixthAttrsIndex1 = 1;
        thirtySixthAttrsIndex2 = 2;
        thirtySixthAttrsIndex3 = 3;
        thirtySixthAttrsIndex4 = 4;
        thirtySixthAttrsIndex5 = 5;
        thirtySixthAttrsIndex6 = 6;
        thirtySixthAttrsIndex7 = 7;
        thirtySixthAttrsIndex8 = 8;
        thirtySixthAttrsIndex9 = 9;
        thirtySixthAttrsIndex10 = 10;
        thirtySixthAttrsIndex11 = 11;
        thirtySixthAttrsIndex12 = 12;
        thirtySixthAttrsIndex13 = 13;
        thirtySixthAttrsIndex14 = 14;
        thirtySixthAttrsIndex15 = 15;
        thirtySixthAttrsIndex16 = 16;
        thirtySixthAttrsIndex17 = 17;
        thirtySixthAttrsIndex18 = 18;
        thirtySixthAttrsIndex19 = 19;
        thirtySixthAttrsIndex20 = 20;
        thirtySixthAttrsIndex21 = 21;
        thirtySixthAttrsIndex22 = 22;
        thirtySixthAttrsIndex23 = 23;
        thirtySixthAttrsIndex24 = 24;
        thirtySixthAttrsIndex25 = 25;
        thirtySixthAttrsIndex26 = 26;
        thirtySixthAttrsIndex27 = 27;
        thirtySixthAttrsIndex28 = 28;
        thirtySixthAttrsIndex29 = 29;
        thirtySixthAttrsIndex30 = 30;
        thirtySixthAttrsIndex31 = 31;
        thirtySixthAttrsIndex32 = 32;
        thirtySixthAttrsIndex33 = 33;
        thirtySixthAttrsIndex34 = 34;
        thirtySixthAttrsIndex35 = 35;
        thirtySixthAttrsIndex36 = 36;
        thirtySixthAttrsIndex37 = 37;
        thirtySixthAttrsIndex38 = 38;
        thirtySixthAttrsIndex39 = 39;
        thirtySixthAttrsIndex40 = 40;
        thirtySixthAttrsIndex41 = 41;
        thirtySixthAttrsIndex42 = 42;
        thirtySixthAttrsIndex43 = 43;
        thirtySixthAttrsIndex44 = 44;
        thirtySixthAttrsIndex45 = 45;
        thirtySixthAttrsIndex46 = 46;
        thirtySixthAttrsIndex47 = 47;
        thirtySixthAttrsIndex48 = 48;
        thirtySixthAttrsIndex49 = 49;
        thirtySixthAttrsIndex50 = 50;
        thirtySixthAttrsIndex51 = 51;
        thirtySixthAttrsIndex52 = 52;
        thirtySixthAttrsIndex53 = 53;
        thirtySixthAttrsIndex54 = 54;
        thirtySixthAttrsIndex57 = 57;
        thirtySixthAttrsIndex58 = 58;
        thirtySixthAttrsIndex59 = 59;
        thirtySixthAttrsIndex60 = 60;
        thirtySixthAttrsIndex61 = 61;
        thirtySixthAttrsIndex62 = 62;
        thirtySixthAttrsIndex63 = 63;
        thirtySixthAttrsIndex64 = 64;

        // thirtySeventhAttrsIndex2 = 2 is the final index of the three-value thirtySeventhAttrs.
        thirtySeventhAttrsIndex0 = 0;
        thirtySeventhAttrsIndex1 = 1;
        thirtySeventhAttrsIndex2 = 2;

        // Values ascend within this and every other array, so inserting one mid-array shifts each
        // later element by one and leaves the matching position fields pointing one element early.
        firstAttrs = new int[] {16842964, 16843919, 16844096, 2130968941, 2130968964, 2130969181, 2130969182,
                2130969462};
        // Two consecutive values, 2130969178 and 2130969179, at positions 0 and 1.
        secondAttrs = new int[] {2130969178, 2130969179};
        thirdAttrs = new int[] {2130968645, 2130968655, 2130968657, 2130969050, 2130969238, 2130969292, 2130969624};
        // Eighteen values across lines of seven, eight and three; the last, 2130969407 at position
        // 17, has no position field.
        fourthAttrs = new int[] {16843039, 16843840, 2130968653, 2130968666, 2130968667, 2130968668, 2130968669,
                2130968670, 2130968672, 2130968673, 2130968674, 2130969026, 2130969303, 2130969305, 2130969306,
                2130969309, 2130969404, 2130969407};
        // Forty-two values in lines of eight plus a final two; position 38 falls on the seventh
        // value of the fifth line, 2130969407, which no field names.
        fifthAttrs = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968732,
                2130968733, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744,
                2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968754, 2130968755, 2130968756,
                2130968758, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778,
                2130968953, 2130969039, 2130969053, 2130969057, 2130969368, 2130969404, 2130969407, 2130969414,
                2130969540, 2130969544};
        // Seven values; sixthAttrsIndex4 reads 2130969402, the first value after the run
        // 2130968750 to 2130968752.
        sixthAttrs = new int[] {2130968731, 2130968750, 2130968751, 2130968752, 2130969402, 2130969430, 2130969431};
        seventhAttrs = new int[] {2130968768, 2130968771};
        eighthAttrs = new int[] {2130968769, 2130969230, 2130969403};
        // Eighteen values; ninthAttrsIndex3 through ninthAttrsIndex9 read the consecutive run
        // 2130968966 to 2130968972.
        ninthAttrs = new int[] {2130968783, 2130968784, 2130968831, 2130968966, 2130968967, 2130968968, 2130968969,
                2130968970, 2130968971, 2130968972, 2130969241, 2130969386, 2130969388, 2130969463, 2130969566,
                2130969568, 2130969569, 2130969579};
        // tenthAttrs and eleventhAttrs each hold two consecutive integers.
        tenthAttrs = new int[] {2130969122, 2130969123};
        eleventhAttrs = new int[] {2130968664, 2130968665};
        // Seventeen values over lines of seven, eight and two; the unnamed positions 13 and 14 are
        // the seventh and eighth values of the second line.
        twelfthAttrs = new int[] {16842766, 2130968653, 2130968654, 2130968675, 2130968941, 2130968953, 2130968980,
                2130968981, 2130969039, 2130969051, 2130969240, 2130969347, 2130969368, 2130969404, 2130969407,
                2130969414, 2130969618};
        // One value, equal to eleventhAttrs[0].
        thirteenthAttrs = new int[] {2130968664};
        fourteenthAttrs = new int[] {2130969094, 2130969185};
        fifteenthAttrs = new int[] {16843017, 16843264, 2130969022};
        sixteenthAttrs = new int[] {16843296};
        // Twenty-one values; the unnamed positions 17 and 18 are the third and fourth values of
        // the last line.
        seventeenthAttrs = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653,
                2130968654, 2130968841, 2130968941, 2130969052, 2130969054, 2130969055, 2130969056, 2130969058,
                2130969059, 2130969368, 2130969404, 2130969407, 2130969464, 2130969465};
        eighteenthAttrs = new int[] {2130968730, 2130969402, 2130969431};
        // Ten values; 16843277 at position 0 and 2130969290 at position 5, the last value on the
        // first line, have no field.
        nineteenthAttrs = new int[] {16843277, 2130968899, 2130968900, 2130968901, 2130968902, 2130969290,
                2130969355, 2130969644, 2130969645, 2130969646};
        // Ten values, all named by twentiethAttrsIndex0 through twentiethAttrsIndex9.
        twentiethAttrs = new int[] {16843191, 16843192, 16843193, 16843194, 2130969078, 2130969087, 2130969088,
                2130969095, 2130969096, 2130969100};
        twentyFirstAttrs = new int[] {2130968706, 2130969619};
        // Built from the same two literals as twentyFirstAttrs but as a separate array object, so
        // == between the two is false.
        twentySecondAttrs = new int[] {2130968706, 2130969619};
        twentyThirdAttrs = new int[] {2130969404, 2130969407};
        twentyFourthAttrs = new int[] {16843958, 16844159, 2130969184};
        twentyFifthAttrs = new int[] {16842804, 16844159, 2130969184};
        twentySixthAttrs = new int[] {2130969284, 2130969469, 2130969567};
        // Twenty-three values; 2130969404 at position 21 and the lone value on the last line,
        // 2130969407 at position 22, have no field.
        twentySeventhAttrs = new int[] {16842964, 16842973, 16843039, 2130968941, 2130969032, 2130969077,
                2130969079, 2130969081, 2130969082, 2130969083, 2130969084, 2130969087, 2130969088, 2130969089,
                2130969090, 2130969091, 2130969092, 2130969093, 2130969097, 2130969100, 2130969245, 2130969404,
                2130969407};
        twentyEighthAttrs = new int[] {2130969230};
        twentyNinthAttrs = new int[] {2130969073};
        thirtiethAttrs = new int[] {2130968671};
        // Ten ascending values with 2130968841 absent between positions 4 and 5.
        thirtyFirstAttrs = new int[] {2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968842,
                2130968843, 2130968844, 2130968845, 2130968846};
        // Eight values; thirtySecondAttrsIndex0 reads 16843039, the one value here outside the
        // 2130968609 to 2130969236 range.
        thirtySecondAttrs = new int[] {16843039, 2130968609, 2130968627, 2130968650, 2130968653, 2130968654,
                2130968941, 2130969236};
        // Twenty-six values, mostly consecutive from 2130969483; 2130969506 is absent, so value
        // minus position is 2130969483 up to position 22 and 2130969484 from 23 on.
        thirtyThirdAttrs = new int[] {2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488,
                2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496,
                2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504,
                2130969505, 2130969507, 2130969508, 2130969509};
        // Sixteen values in lines of seven and nine; the unnamed positions 11, 13 and 15 hold
        // 16844165, 2130969020 and 2130969543.
        thirtyFourthAttrs = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843692, 16844165, 2130969011, 2130969020, 2130969515, 2130969543};
        thirtyFifthAttrs = new int[] {2130969541};
        // Sixty-five values in a line of seven, seven lines of eight and a final two; the unnamed
        // positions 55 and 56 open the eighth line with 2130969404 and 2130969407.
        thirtySixthAttrs = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 2130968681, 2130968682,
                2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
                2130968691, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968945,
                2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968955, 2130968956, 2130968957,
                2130968958, 2130968959, 2130968960, 2130968961, 2130968965, 2130969034, 2130969035, 2130969036,
                2130969037, 2130969044, 2130969045, 2130969046, 2130969047, 2130969313, 2130969314, 2130969315,
                2130969316, 2130969317, 2130969327, 2130969328, 2130969329, 2130969343, 2130969344, 2130969345,
                2130969404, 2130969407, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969473,
                2130969474, 2130969475};
        // Three values; thirtySeventhAttrsIndex0 reads 16842804, which is also the first value of
        // fifthAttrs and twentyFifthAttrs.
        thirtySeventhAttrs = new int[] {16842804, 2130968951, 2130968952};
    }
}
