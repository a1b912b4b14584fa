package com.selvomex.securityantivirus.lock.model;

/**
 * A lock-screen theme: the package that holds it, its name and how the lock views draw it.
 */
public class ModelTheme {
    private final String themePackage;
    private final String themeName;
    private final boolean builtIn;
    private final boolean transparentStatusBar;

    public ModelTheme(String themePackage, String themeName, boolean builtIn, boolean transparentStatusBar) {
        this.themePackage = themePackage;
        this.themeName = themeName;
        this.builtIn = builtIn;
        this.transparentStatusBar = transparentStatusBar;
    }

    public String getThemePackage() {
        return themePackage;
    }

    public String getThemeName() {
        return themeName;
    }

    /** Built into this app; otherwise its colours and images come from its own package. */
    public boolean isBuiltIn() {
        return builtIn;
    }

    public boolean isTransparentStatusBar() {
        return transparentStatusBar;
    }
}
