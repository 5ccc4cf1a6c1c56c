package com.vanniktech.vntfontlistpreference;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int vnt_fontDirectory = 2130969884;
        public static final int vnt_fontPreviewString = 2130969885;

        private attr() {
        }
    }

    public static final class string {
        public static final int define_vntfontlistpreference = 2131820631;
        public static final int library_vntfontlistpreference_author = 2131820656;
        public static final int library_vntfontlistpreference_isOpenSource = 2131820657;
        public static final int library_vntfontlistpreference_libraryDescription = 2131820658;
        public static final int library_vntfontlistpreference_libraryName = 2131820659;
        public static final int library_vntfontlistpreference_libraryVersion = 2131820660;
        public static final int library_vntfontlistpreference_libraryWebsite = 2131820661;
        public static final int library_vntfontlistpreference_licenseId = 2131820662;
        public static final int library_vntfontlistpreference_owner = 2131820663;
        public static final int library_vntfontlistpreference_repositoryLink = 2131820664;
        public static final int library_vntfontlistpreference_year = 2131820665;

        private string() {
        }
    }

    public static final class styleable {
        public static final int VNTFontListPreference_vnt_fontDirectory = 0;
        public static final int VNTFontListPreference_vnt_fontPreviewString = 1;
        public static final int[] VNTFontListPreference = new int[]{2130969884, 2130969885};

        private styleable() {
        }
    }
}
