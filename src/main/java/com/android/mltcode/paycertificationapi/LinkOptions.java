package com.android.mltcode.paycertificationapi;

import java.nio.file.FileVisitOption;
import java.nio.file.LinkOption;
import java.util.Set;

/**
 * Provides commonly used JDK `LinkOption` and `FileVisitOption` default arrays and sets.
 */
public final class LinkOptions {

    /**
     * Default link options used when inspecting paths without following symlinks.
     */
    public static final @NotNull LinkOption[] NOFOLLOW_LINKS_OPTIONS;
    /**
     * Default link options used when inspecting paths while following symlinks.
     */
    public static final @NotNull LinkOption[] EMPTY_LINK_OPTIONS;
    /**
     * Default file visit options used when not following symlinks.
     */
    public static final @NotNull Set<FileVisitOption> NO_VISIT_OPTIONS;
    /**
     * Default file visit options used when following symlinks.
     */
    public static final @NotNull Set<FileVisitOption> FOLLOW_LINKS_VISIT_OPTIONS;
    /**
     * Shared helper instance for common link option selections.
     */
    public static final @NotNull LinkOptions INSTANCE;

    static {
        LinkOptions linkOptions = new LinkOptions();
        INSTANCE = linkOptions;
        // These arrays go out to every caller as the same instance, so no caller may write into
        // them.
        NOFOLLOW_LINKS_OPTIONS = new LinkOption[]{LinkOption.NOFOLLOW_LINKS};
        EMPTY_LINK_OPTIONS = new LinkOption[0];
        NO_VISIT_OPTIONS = FileVisitOptions.empty();
        FOLLOW_LINKS_VISIT_OPTIONS = FileVisitOptionSets.of(FileVisitOption.FOLLOW_LINKS);
    }

    /**
     * Returns the file visit option set that matches the desired symlink behavior.
     */
    public final @NotNull Set<FileVisitOption> getVisitOptions(boolean flag) {
        // true gives the FOLLOW_LINKS set and false the empty set.
        return flag ? FOLLOW_LINKS_VISIT_OPTIONS : NO_VISIT_OPTIONS;
    }

    /**
     * Returns the link option array that matches the desired symlink behavior.
     */
    public final @NotNull LinkOption[] getLinkOptions(boolean flag) {
        // true means follow symlinks: the empty array keeps the JDK's default of following links,
        // while false adds NOFOLLOW_LINKS.
        return flag ? EMPTY_LINK_OPTIONS : NOFOLLOW_LINKS_OPTIONS;
    }
}
