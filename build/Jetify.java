/*
 * Rewrites compiled classes so that references to the old support-library packages point at their
 * androidx packages. main works in one of two modes. With one argument it walks a directory and
 * overwrites each .class file in place. With two it copies a jar entry by entry into a new jar,
 * and only .class entries go through rewrite. rewrite runs the bytes through ASM's ClassReader
 * into a ClassRemapper, which sends type names and string constants to map.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step: rewrites the old Android support-library names in ARouter's classes (its API jar
 * and its annotation processor) to their androidx names, as the Jetifier of an Android build does.
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java (DIR | IN.jar OUT.jar)
 */
public class Jetify {
    /**
     * Prefixes are tested in order, so the Fragment prefix must come before the general app
     * prefix, or Fragment classes would land in androidx/core/app. Each substring offset is the
     * prefix length: "android/support/v4/app/" has 23 characters, so
     * android/support/v4/app/FragmentActivity becomes androidx/fragment/app/FragmentActivity. The
     * content and annotation prefixes each have 27 characters. Any name that matches no prefix is
     * returned unchanged.
     */
    static String map(String name) {
        if (name.startsWith("android/support/v4/app/Fragment")) return "androidx/fragment/app/" + name.substring(23);
        if (name.startsWith("android/support/v4/app/")) return "androidx/core/app/" + name.substring(23);
        if (name.startsWith("android/support/v4/content/")) return "androidx/core/content/" + name.substring(27);
        if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
        return name;
    }

    static byte[] rewrite(byte[] in) {
        ClassReader reader = new ClassReader(in);
        // Flag 0 means ASM computes neither max stack nor frames, so the values read from the
        // input are written back out.
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassRemapper(writer, new Remapper() {
            @Override public String map(String internalName) { return Jetify.map(internalName); }
            // String constants are checked as dotted class names:
            // "android.support.annotation.NonNull" is turned into slashed form, mapped, and turned
            // back into "androidx.annotation.NonNull". A string that no prefix matches is returned
            // as the same object.
            @Override public Object mapValue(Object value) {
                if (value instanceof String) {
                    String slashed = ((String) value).replace('.', '/'), mapped = Jetify.map(slashed);
                    return mapped.equals(slashed) ? value : mapped.replace('/', '.');
                }
                // Non-string constants, such as Type and Handle, fall through to the default
                // handling, which calls map for the type names inside them.
                return super.mapValue(value);
            }
        }), 0);
        return writer.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        // One argument is the directory mode, which writes each class back to the path it was read
        // from.
        if (args.length == 1) {
            try (var files = Files.walk(Paths.get(args[0]))) {
                // The stream is cast to Iterable so that a for-each loop can be used over it;
                // try-with-resources closes the directory walk.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                    Files.write(p, rewrite(Files.readAllBytes(p)));
            }
            return;
        }
        // Two arguments are the jar mode: args[0] is read and args[1] is created or overwritten.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // The entry's bytes are read before the output entry is opened, so the rewritten
                // length is known when it is written.
                byte[] data = in.readAllBytes();
                // Only the name is copied into a fresh ZipEntry. The stream then records the size
                // and CRC of the possibly changed bytes instead of the old ones.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(e.getName().endsWith(".class") ? rewrite(data) : data);
            }
        }
    }
}
