// Stand-in for the exported-file model package EditServ: the instances of StageType.
package EditServ.impl;

import EditServ.StageType;

public class StageTypeImpl extends ProjectObjectImpl implements StageType {
}
