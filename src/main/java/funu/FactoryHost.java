package funu;

/**
 * A page that builds its layouts' text views as {@link AppTextView} through {@link TextViewInflater}.
 */
interface FactoryHost {
}
