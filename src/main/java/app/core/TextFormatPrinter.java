/*
 * Renders a message object as indented text by reflection. appendMessageFields scans the object's
 * getter, has and set methods and calls appendField for each field that holds a value. appendField
 * writes one name-value line and recurses into lists, maps, map entries and nested messages,
 * adding two spaces of indent per level. Field names change from camel case to snake case, strings
 * and byte sequences are escaped and quoted, and unknown fields come last under their field
 * numbers. SPACES is filled once in the static initializer and supplies all indentation.
 */
package app.core;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.nio.charset.StandardCharsets;

public abstract class TextFormatPrinter {
    /**
     * Shared block of 80 spaces; longer indents are appended in chunks of at most 80.
     */
    public static final char[] SPACES = new char[80];

    /**
     * Lists and maps print one line per element or entry at the same indent and under the same
     * name, so an empty list or map prints nothing.
     */
    public static void appendField(final StringBuilder sb, final int n, final String s, final Object o) {
        if (o instanceof List) {
            final Iterator<Object> iterator = ((List<Object>)o).iterator();
            while (iterator.hasNext()) {
                appendField(sb, n, s, iterator.next());
            }
            return;
        }
        if (o instanceof Map) {
            final Iterator<Object> iterator2 = ((Map)o).entrySet().iterator();
            while (iterator2.hasNext()) {
                appendField(sb, n, s, iterator2.next());
            }
            return;
        }
        sb.append('\n');
        appendIndent(n, sb);
        String substring = s;
        // Converts camel case to snake case, e.g. UserId becomes user_id; numeric names from
        // unknown fields pass through unchanged.
        if (!s.isEmpty()) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(Character.toLowerCase(s.charAt(0)));
            for (int i = 1; i < s.length(); ++i) {
                final char char1 = s.charAt(i);
                if (Character.isUpperCase(char1)) {
                    sb2.append("_");
                }
                sb2.append(Character.toLowerCase(char1));
            }
            substring = sb2.toString();
        }
        sb.append(substring);
        if (o instanceof String) {
            sb.append(": \"");
            String val = (String)o;
            ByteSequence empty = ByteSequence.EMPTY;
            // Strings are encoded to bytes first, so they are escaped exactly like byte sequences.
            sb.append(ProfileInstallUtils.escapeBytes(new ByteSequence(val.getBytes(StandardCharsets.UTF_8))));
            sb.append('\"');
        }
        else if (o instanceof ByteSequence) {
            sb.append(": \"");
            sb.append(ProfileInstallUtils.escapeBytes((ByteSequence)o));
            sb.append('\"');
        }
        else if (o instanceof GeneratedMessageLite) {
            sb.append(" {");
            // A nested message prints inside braces with its fields two spaces deeper, and the
            // closing brace sits at the outer indent.
            appendMessageFields((GeneratedMessageLite)o, sb, n + 2);
            sb.append("\n");
            appendIndent(n, sb);
            sb.append("}");
        }
        else if (o instanceof Map.Entry) {
            sb.append(" {");
            final Map.Entry<String, Object> entry = (Map.Entry<String, Object>)o;
            final int n2 = n + 2;
            appendField(sb, n2, "key", entry.getKey());
            appendField(sb, n2, "value", entry.getValue());
            sb.append("\n");
            appendIndent(n, sb);
            sb.append("}");
        }
        else {
            sb.append(": ");
            sb.append(o);
        }
    }

    /**
     * e.g. 170 appends 80, 80 and then 10 spaces; zero or a negative count appends nothing.
     */
    public static void appendIndent(int i, final StringBuilder sb) {
        while (i > 0) {
            final char[] spaces = TextFormatPrinter.SPACES;
            int min;
            if ((min = i) > spaces.length) {
                min = spaces.length;
            }
            sb.append(TextFormatPrinter.SPACES, 0, min);
            i -= min;
        }
    }

    public static void appendMessageFields(final GeneratedMessageLite contextBuilder, final StringBuilder sb, final int n) {
        final HashSet<String> set = new HashSet<String>();
        final HashMap<String, Method> hashMap = new HashMap<String, Method>();
        final TreeMap<String, Method> treeMap = new TreeMap<String, Method>();
        // Only methods declared on the concrete class are scanned, not inherited ones.
        final Method[] declaredMethods = contextBuilder.getClass().getDeclaredMethods();
        for (int length = declaredMethods.length, i = 0; i < length; ++i) {
            final Method method = declaredMethods[i];
            // Sorts methods into setters of any arity, public no-arg has-methods and public no-arg
            // getters; the TreeMap makes fields print in alphabetical order of getter name.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    set.add(method.getName());
                }
                else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    }
                    else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (final Map.Entry<String, Method> entry : treeMap.entrySet()) {
            final String substring = entry.getKey().substring(3);
            // A getXxxList returning List prints under Xxx with the suffix removed; getters ending
            // in OrBuilderList are skipped.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                final Method method2 = entry.getValue();
                if (method2 != null && method2.getReturnType().equals(List.class)) {
                    appendField(sb, n, substring.substring(0, substring.length() - 4), GeneratedMessageLite.invokeMethod(method2, contextBuilder));
                    continue;
                }
            }
            // A public, non-deprecated getter returning Map prints its entries under the name
            // without Map.
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                final Method method3 = entry.getValue();
                if (method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent((Class)Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    appendField(sb, n, substring.substring(0, substring.length() - 3), GeneratedMessageLite.invokeMethod(method3, contextBuilder));
                    continue;
                }
            }
            // Only fields that also have a setter are printed, and getXxxBytes is skipped when
            // getXxx exists, so getNameBytes is not printed next to getName.
            if (set.contains("set" + substring) && (!substring.endsWith("Bytes") || !treeMap.containsKey("get" + substring.substring(0, substring.length() - 5)))) {
                final Method method4 = entry.getValue();
                final Method method5 = hashMap.get("has" + substring);
                if (method4 == null) {
                    continue;
                }
                final Object value = GeneratedMessageLite.invokeMethod(method4, contextBuilder);
                boolean present;
                if (method5 == null) {
                    // without a has-method, a field counts as set unless it holds its default value
                    present = true;
                    boolean isDefault;
                    if (value instanceof Boolean) {
                        isDefault = !(Boolean) value;
                    }
                    else if (value instanceof Integer) {
                        isDefault = ((Integer) value).intValue() == 0;
                    }
                    else if (value instanceof Float) {
                        // Comparing raw bits makes -0.0 count as set, since its bits differ from
                        // those of 0.0.
                        isDefault = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
                    }
                    else if (value instanceof Double) {
                        isDefault = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0L;
                    }
                    else if (value instanceof String) {
                        isDefault = value.equals("");
                    }
                    else if (value instanceof ByteSequence) {
                        isDefault = value.equals(ByteSequence.EMPTY);
                    }
                    else if (value instanceof GeneratedMessageLite) {
                        // A nested message counts as default only when it is the same instance
                        // that operation 6 returns.
                        isDefault = value == (GeneratedMessageLite) ((GeneratedMessageLite) value).dynamicMethod(6);
                    }
                    else {
                        isDefault = value instanceof Enum && ((Enum) value).ordinal() == 0;
                    }
                    if (isDefault) {
                        present = false;
                    }
                }
                else {
                    // When a has-method exists, its result alone decides whether the field prints.
                    present = (Boolean) GeneratedMessageLite.invokeMethod(method5, contextBuilder);
                }
                if (!present) {
                    continue;
                }
                appendField(sb, n, substring, value);
            }
        }
        final UnknownFieldSetLite unknownFields = contextBuilder.unknownFields;
        if (unknownFields != null) {
            for (int j = 0; j < unknownFields.count; ++j) {
                // Unknown fields are named by their tag shifted right by 3, the field number, e.g.
                // tag 26 prints as 3.
                appendField(sb, n, String.valueOf(unknownFields.tags[j] >>> 3), unknownFields.values[j]);
            }
        }
    }

    static {
        Arrays.fill(TextFormatPrinter.SPACES, ' ');
    }
}
