// Stand-in for library mapping lambdas merged under one class, chosen by kind: 11 turns work rows into WorkStatus.
package mapping;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import work.WorkStatus;

public final class MappingFunction {
    // Kind 11 is the only one built; it needs nothing of its target.
    public MappingFunction(Object target, int kind) {
    }

    public Object apply(Object rows) {
        List<WorkStatus> infos = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) rows) {
            infos.add(new WorkStatus(UUID.fromString((String) row.get("id")),
                    WorkStatus.State.values()[(Integer) row.get("state")], new HashSet<>((List<String>) row.get("tags"))));
        }
        return infos;
    }
}
