import java.awt.Panel;

// The caller's button panel: htspan shares it with the caller, and its Close and Cancel steps
// replace the caller's buttons in it.
class bpanel extends Panel {
}
