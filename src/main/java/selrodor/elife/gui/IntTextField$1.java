package selrodor.elife.gui;

/* synthetic class */ class IntTextField$1{
}
