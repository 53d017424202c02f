// Stand-in for androidx.databinding runtime (DataBindingComponent), not served by Maven Central.
package androidx.databinding;

/** Holds binding adapters of instance methods; the app defines none, so it has no members. */
public interface DataBindingComponent {
}
