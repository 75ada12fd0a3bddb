// Stand-in for the exported-file model package EditServ: the class StageOutputPin.
package EditServ;

public interface StageOutputPin extends StagePin {
}
