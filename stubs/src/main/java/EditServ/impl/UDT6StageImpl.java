// Stand-in for the exported-file model package EditServ: the instances of UDT6Stage.
package EditServ.impl;

import EditServ.UDT6Stage;

public class UDT6StageImpl extends JobStageImpl implements UDT6Stage {
}
