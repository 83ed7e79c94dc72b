// Stand-in for Luban (top.zibin.luban, not served by Maven Central).
package top.zibin.luban;

/** Says whether the image at a path is to be compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
