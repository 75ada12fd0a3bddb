// Stand-in for the exported-file model package EditServ: the class JSRoutineActivity.
package EditServ;

public interface JSRoutineActivity extends JobStage {
}
