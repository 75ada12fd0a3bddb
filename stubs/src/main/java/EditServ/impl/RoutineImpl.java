// Stand-in for the exported-file model package EditServ: the instances of Routine.
package EditServ.impl;

import EditServ.Routine;

public class RoutineImpl extends ProjectObjectImpl implements Routine {
}
