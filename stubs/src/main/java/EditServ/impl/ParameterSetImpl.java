// Stand-in for the exported-file model package EditServ: the instances of ParameterSet.
package EditServ.impl;

import EditServ.ParameterSet;

public class ParameterSetImpl extends ProjectObjectImpl implements ParameterSet {
}
