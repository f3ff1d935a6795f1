package androidx.navigation.common;

public final class R {

    public static final class attr {}

    public static final class styleable {
        public static final int[] a = new int[]{16842960, 2130968962, 2130969036, 2130969047, 2130969257, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969645};
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int e = 3;
        public static final int f = 4;
        public static final int g = 5;
        public static final int h = 6;
        public static final int i = 7;
        public static final int j = 8;
        public static final int k = 9;
        public static final int l = 10;
        public static final int[] m = new int[]{16842755, 16843245, 2130968636, 2130969535};
        public static final int n = 0;
        public static final int o = 1;
        public static final int p = 2;
        public static final int q = 3;
        public static final int[] r = new int[]{16844014, 2130968578, 2130969466, 2130969941};
        public static final int s = 1;
        public static final int t = 2;
        public static final int u = 3;
        public static final int[] v = new int[]{2130969724};
        public static final int w = 0;
        public static final int[] x = new int[]{16842753, 16842960, 2130969651};
        public static final int y = 0;
        public static final int z = 1;
        public static final int A = 2;
    }
}
