/*
 * getValue calls FlagToggleMessages.toggleFlagF for its effect and always returns null.
 */
package unnamed;

final class SilentSupplier implements ValueSupplier
    {
        private SilentSupplier()
        {
        }

        public final Object getValue()
        {
            FlagToggleMessages.toggleFlagF();
            return null;
        }

        SilentSupplier(byte b)
        {
            this();
        }
    }
