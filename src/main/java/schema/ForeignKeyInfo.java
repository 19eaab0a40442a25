/*
 * One row of a foreign-key listing; sorting goes by key id, then by column position within the
 * key.
 */
package schema;

public final class ForeignKeyInfo implements Comparable<ForeignKeyInfo> {

    public final int id, seq;
    public final String from, to;

    public ForeignKeyInfo(int id, int seq, String from, String to) {
        this.id = id;
        this.seq = seq;
        this.from = from;
        this.to = to;
    }

    @Override
    public int compareTo(ForeignKeyInfo other) {
        // For example, (0,1) sorts before (1,0) because id decides first.
        int c = Integer.compare(id, other.id);
        return c != 0 ? c : Integer.compare(seq, other.seq);
    }
}
