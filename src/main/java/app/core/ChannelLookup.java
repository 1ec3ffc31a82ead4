/*
 * Resolves free text, typed or spoken, to a Channel2 and checks whether a name refers to a given
 * channel. findChannel pads the normalized text with spaces and first looks for any alias of a
 * named group as a whole word. If none is found, it matches numbered families as an alias followed
 * by a number in digits or words, within that family's maxNumber. isSameChannel compares a name
 * with a channel key after dropping quality tags such as "hd".
 */
package app.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ChannelLookup {

    /**
     * Each FamilyInfo holds an id, a display prefix, spoken aliases and the highest accepted
     * number; "VTVcab " with its trailing space yields "VTVcab 3" rather than "VTVcab3".
     */
    public static final List channelDefinitions = ArrayUtils.asList(new FamilyInfo("vtv", "VTV", ArrayUtils.asList("vtv", "v tv", "vt v", "ve te ve", "vo to vo"), 10), new FamilyInfo("vtc", "VTC", ArrayUtils.asList("vtc", "ve te xe", "ve te ce"), 16), new FamilyInfo("htvc", "HTVC", ArrayUtils.asList("htvc", "hat te ve xe"), 9), new FamilyInfo("htv", "HTV", ArrayUtils.asList("htv", "hat te ve", "hat tv"), 9), new FamilyInfo("thvl", "THVL", ArrayUtils.asList("thvl", "vinh long"), 4), new FamilyInfo("hanoi", "Hà Nội ", ArrayUtils.asList("ha noi", "hanoi", "htv ha noi"), 2), new FamilyInfo("vtvcab", "VTVcab ", ArrayUtils.asList("vtvcab", "vtv cab"), 22), new FamilyInfo("sctv", "SCTV", Collections.singletonList("sctv"), 22));
    /**
     * Named channels without a number; every alias must occur in the input as a whole
     * space-delimited word, so "an ninh" matches "xem an ninh" but not "anninh".
     */
    public static final List channelGroups = CollectionUtils.sortedWith(ArrayUtils.asList(new ChannelGroup("vtv5taynambo", "VTV5 Tây Nam Bộ", ArrayUtils.asList("vtv5 tay nam bo", "vtv 5 tay nam bo", "tay nam bo")), new ChannelGroup("vtv5taynguyen", "VTV5 Tây Nguyên", ArrayUtils.asList("vtv5 tay nguyen", "vtv 5 tay nguyen", "tay nguyen")), new ChannelGroup("vtvcantho", "VTV Cần Thơ", ArrayUtils.asList("vtv can tho", "can tho")), new ChannelGroup("htvthethao", "HTV Thể Thao", ArrayUtils.asList("htv the thao", "htv thethao", "htv sport")), new ChannelGroup("antv", "ANTV", ArrayUtils.asList("antv", "truyen hinh an ninh", "an ninh")), new ChannelGroup("qpvn", "QPVN", ArrayUtils.asList("qpvn", "quoc phong")), new ChannelGroup("vnews", "VNews", ArrayUtils.asList("vnews", "v news")), new ChannelGroup("k+", "K+", ArrayUtils.asList("k+", "k plus", "kplus", "ca cong"))), new ComparatorFactory(9));
    /**
     * Word forms of 1 to 10, Vietnamese without diacritics and English; "bon" and "tu" both give
     * 4. These are consulted only when the captured token is not made of digits.
     */
    public static final Object numberWords = MathUtils.mapOf(new Pair2("mot", 1), new Pair2("hai", 2), new Pair2("ba", 3), new Pair2("bon", 4), new Pair2("tu", 4), new Pair2("nam", 5), new Pair2("sau", 6), new Pair2("bay", 7), new Pair2("tam", 8), new Pair2("chin", 9), new Pair2("muoi", 10), new Pair2("one", 1), new Pair2("two", 2), new Pair2("three", 3), new Pair2("four", 4), new Pair2("five", 5), new Pair2("six", 6), new Pair2("seven", 7), new Pair2("eight", 8), new Pair2("nine", 9), new Pair2("ten", 10));

    // True when the name equals the channel key, optionally followed by quality suffixes such as "hd" or "tv".
    public static boolean isSameChannel(Channel2 channel2, String name) {
        String channelKey = channel2.key;
        String normalized = VoiceCommands.normalizeText(name == null ? "" : name);

        // Trailing space-separated tags are removed first, so "vtv3 hd 4k" becomes "vtv3", then
        // StringUtil.replaceFirst removes a space to compare against the compact key.
        String compact = StringUtil.replaceFirst(Pattern.compile("( (hd|sd|fhd|uhd|4k))+$").matcher(normalized).replaceAll(""), " ", "");

        boolean result;
        if (compact.length() != 0) {
            if (!compact.equals(channelKey)) {
                String suffix = StringUtils.removePrefix(compact, channelKey);
                // For a prefix match, the remainder must not start with a digit, so key "vtv1"
                // rejects "vtv10", and it must consist only of tags; key "vtv3" with "vtv3hd"
                // leaves "hd" and passes.
                result = (StringUtil.startsWith(compact, channelKey, false) && suffix.length() > 0 && !Character.isDigit(suffix.charAt(0))) && suffix.matches("(hd|sd|fhd|uhd|4k|tv|hdtv)+");
            } else {
                result = true;
            }
        } else {
            // A null or all-tag name reduces to an empty string and never matches.
            result = false;
        }
        return result;
    }

    // Named channels are tried first, then numbered families such as "vtv 3" or "vtv so ba".
    public static Channel2 findChannel(String text) {
        // The surrounding spaces let aliases at the very start or end of the text match as whole
        // words.
        String padded = StringFormat.wrap(" ", StringUtils.trim(text).toString(), " ");
        Iterator it = channelGroups.iterator();
        while (true) {
            if (!it.hasNext()) {
                ComparatorFactory familyComparator = new ComparatorFactory(7);
                Iterator it2 = CollectionUtils.sortedWith(channelDefinitions, familyComparator).iterator();
                while (true) {
                    if (it2.hasNext()) {
                        FamilyInfo familyInfo = (FamilyInfo) it2.next();
                        List spokenNames = familyInfo.spokenNames;
                        String familyId = familyInfo.id;
                        Iterator it3 = CollectionUtils.sortedWith(spokenNames, new ComparatorFactory(8)).iterator();
                        while (true) {
                            if (it3.hasNext()) {
                                // The pattern is the alias, an optional space, an optional "so ",
                                // then 1-2 digits or one word, ending at a space or the end of the
                                // text; "vtv so ba" captures "ba".
                                Matcher matcher = Pattern.compile("(?:^| )" + Pattern.quote((String) it3.next()) + " ?(?:so )?(\\d{1,2}|[a-z]+)(?: |$)").matcher(StringUtils.trim(padded).toString());
                                Match qd;
                                // Only the first occurrence of each alias is examined; a later
                                // occurrence followed by a valid number is not retried.
                                if (!matcher.find(0)) {
                                    qd = null;
                                } else {
                                    qd = new Match(10, matcher);
                                }
                                if (qd != null) {
                                    String numberText = (String) qd.groups().get(1);
                                    Integer parsed = StringUtil.parseInt(numberText);
                                    int number;
                                    if (parsed != null) {
                                        number = parsed;
                                    } else {
                                        Integer wordNumber = (Integer) ((Map) numberWords).get(numberText);
                                        if (wordNumber == null) {
                                            // An unknown word such as "vtv hay" gives up on this
                                            // alias and moves to the next alias.
                                            continue;
                                        }
                                        number = wordNumber;
                                    }
                                    // Out-of-range numbers fall through to further aliases and
                                    // families; "vtv 12" fails because the VTV family allows at
                                    // most 10.
                                    if (number >= 1 && number <= familyInfo.maxNumber) {
                                        // The key and display are built by appending the number,
                                        // so "vtv so ba" gives key "vtv3", display "VTV3" and
                                        // family "vtv".
                                        return new Channel2(familyId + number, familyInfo.displayName + number, familyId);
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        // Returns null when neither a group alias nor a numbered family matched.
                        return null;
                    }
                }
            } else {
                ChannelGroup channelGroup = (ChannelGroup) it.next();
                String groupKey = channelGroup.key;
                String groupDisplay = channelGroup.display;
                List names = channelGroup.names;
                if (names != null && names.isEmpty()) {
                    continue;
                } else {
                    Iterator it4 = names.iterator();
                    while (true) {
                        if (it4.hasNext()) {
                            if (StringUtils.contains(padded, " " + ((String) it4.next()) + " ", false)) {
                                // A group uses its key both as the channel key and as the family.
                                return new Channel2(groupKey, groupDisplay, groupKey);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }
}
