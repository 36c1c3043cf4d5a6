/*
 * Implements j_2 over a_2 handles that wrap an r_2 context. a returns a new handle whose context
 * holds the given span under the d_2.a key. b reads that span back, and c wraps r_2.j().
 */
package Ab;

import s9.g0_2;
import s9.h0_2;
import s9.r_2;

import xb.i_2;
import xb.j_2;
import xb.m_2;

public final class c_2 implements j_2 {
    @Override
    public final a_2 a(a_2 handle, i_2 span) {
        r_2 context = (r_2) handle.a;
        wb.a_2.a(context, "context");
        r_2.d_2 key = d_2.a;
        // Stores the span under the span key in a copy of the context's value trie.
        h0_2 root = context.b;
        // With no root yet, a single-entry g0_2 is created; otherwise insertion starts at depth 0
        // with the key's hash code.
        h0_2 updated = root == null ? new g0_2<>(key, span) : root.a(key, span, key.hashCode(), 0);
        r_2 result = new r_2(context, updated);
        return new a_2(result);
    }

    @Override
    public final m_2 b(a_2 handle) {
        r_2 context = (r_2) handle.a;
        wb.a_2.a(context, "context");
        r_2.d_2<m_2> key = d_2.a;
        h0_2 root = context.b;
        Object defaultValue = null;
        Object value;
        if (root == null) {
            value = null;
        } else {
            value = root.b(key, key.hashCode(), 0);
        }
        m_2 span = (m_2) (value != null ? value : defaultValue);
        // When the key is absent or maps to null, i_2.c is returned instead of null.
        return span == null ? i_2.c : span;
    }

    @Override
    public final a_2 c() {
        return new a_2(r_2.j());
    }
}
