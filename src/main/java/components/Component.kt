package components

/** The type of Entity.component; nothing reads or sets it yet. */
interface Component
