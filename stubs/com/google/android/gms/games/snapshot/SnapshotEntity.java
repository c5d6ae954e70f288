package com.google.android.gms.games.snapshot;

/**
 * Stand-in for a Play Games snapshot: b is its metadata, whose value b.i conflicts compare (the
 * time it was last saved), and Z() its contents, whose Z() gives the bytes.
 */
public final class SnapshotEntity implements Snapshot {
    public static final class Metadata {
        public final long i;

        Metadata(long i) {
            this.i = i;
        }
    }

    public static final class Contents {
        private byte[] data;

        Contents(byte[] data) {
            this.data = data;
        }

        public byte[] Z() {
            return data;
        }

        public void writeBytes(byte[] bytes) {
            data = bytes.clone();
        }
    }

    public final String name;
    public final Metadata b;
    private final Contents contents;

    public SnapshotEntity(String name, long value, byte[] data) {
        this.name = name;
        this.b = new Metadata(value);
        this.contents = new Contents(data);
    }

    public Contents Z() {
        return contents;
    }
}
