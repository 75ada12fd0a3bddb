// Stand-in for the exported-file model package EditServ: the class StageInputPin.
package EditServ;

public interface StageInputPin extends StagePin {
}
