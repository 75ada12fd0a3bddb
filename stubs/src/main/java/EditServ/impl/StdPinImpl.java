// Stand-in for the exported-file model package EditServ: the instances of StdPin.
package EditServ.impl;

import EditServ.StdPin;

public class StdPinImpl extends StageInputPinImpl implements StdPin {
}
