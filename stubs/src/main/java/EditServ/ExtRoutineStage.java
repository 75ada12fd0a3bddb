// Stand-in for the exported-file model package EditServ: the class ExtRoutineStage.
package EditServ;

public interface ExtRoutineStage extends JobStage {
}
