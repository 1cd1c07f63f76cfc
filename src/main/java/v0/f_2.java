package v0;

import android.content.Context;

import java.util.Map;

/**
 * The bandwidth estimator: network type n, country o, estimate l (the initial one per type from
 * c), g transfers under way since h, i bytes, j and k counters, sample window f. e lets it follow
 * type changes; m is the last estimate b reported.
 */
public final class f_2 {
    public final Context a;
    public final Map<Integer, Long> c;
    public boolean e = true;
    public final r_2 f = new r_2();
    public int g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public int n;
    public String o;

    public f_2(Context context, Map<Integer, Long> initialEstimates) {
        this.a = context;
        this.c = initialEstimates;
    }

    public final long a(int networkType) {
        return this.c.getOrDefault(networkType, 1000000L);
    }

    public final void b(int elapsedMs, long bytes, long bitrate) {
        this.m = bitrate;
    }
}
